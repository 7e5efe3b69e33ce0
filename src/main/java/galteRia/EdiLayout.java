package galteRia;

/**
 * EDI 송신 전문.
 * 시작일자(edi_from_date)와 종료일자(edi_to_date)에 따라
 * 금액 영역과 원거래 영역의 구성이 달라진다.
 */
public class EdiLayout extends CommonLayout
{
	private final String gumun = "0420";
	private final String upmugb = "4220";

	public void setDifferValues()
	{
		// An absent or empty key gives "00000 " (five zeros and a space). Spaces count as zeros in
		// the comparisons, so an absent, empty or all-zero date counts as no date.
		byte[] from = getFillZeroData(getValue("edi_from_date"), 6);
		byte[] to	= getFillZeroData(getValue("edi_to_date"	), 6);

		String fromDate	= new String(from).replace(' ', '0');
		String toDate	= new String(to  ).replace(' ', '0');
		// Either way the amount area is 13 bytes: 13 for the total, or 6+6+1 for the dates, so
		// later offsets match.
		if(fromDate.compareTo("000000") == 0)		// 시작일자 없음
		{
			this.addBytes(getFillZeroData(getValue("deal_total"), 13)); //세외금액
		}
		else
		{
			if(toDate.compareTo("000000") == 0)	// 종료일자 없음
			{
				this.addBytes(from);	//세외금액
				this.addBytes(from);	//할부선택금액
				this.addBytes(getZero2Byte(1));	//할부선택이자율
			}
			else									// 시작/종료일자
			{
				this.addBytes(from);	//세외금액
				this.addBytes(to  );	//할부선택금액
				this.addBytes(getZero2Byte(1));
			}
		}

		this.addBytes(getSpace2Byte(6));		//할부선택금액
		this.addBytes(getSpace2Byte(6));		//할부선택이자율
		this.addBytes(getSpace2Byte(16));		//청구이자금액
		this.addBytes(getSpace2Byte(40));		//가맹점별할부선택
		this.addBytes(getSpace2Byte(11));		//가맹점번호
		this.addBytes(getSpace2Byte(3));		//Apply Code
		this.addBytes(getSpace2Byte(20));		//주문번호
		this.addBytes(getSpace2Byte(11));		//대리구매업체
		this.addBytes(getSpace2Byte(20));		//고객번호

		if(fromDate.compareTo("000000") == 0)	//시작일자 없음
		{
			this.addBytes(getFillSpaceData(getValue("won_okno"), 8));	//원거래 고객 번호
			this.addBytes(getFillSpaceData(getValue("won_date"), 6));	//원거래 거래 일자
			this.addBytes(getZero2Byte(2));			//원거래 DB SEQNO
			this.addBytes(getFillSpaceData(getValue("won_info"),10));	//원거래 DB SEQNO
			this.addBytes(getSpace2Byte(16));		//Confirm Code
		}
		else
		{
			// 42 spaces match 8+6+2+10+16 of the original-transaction fields plus Confirm Code.
			this.addBytes(getSpace2Byte(42));		//원거래 영역 + Confirm Code
		}
		this.addBytes(getSpace2Byte(40));			//Card Password
		this.addBytes(getSpace2Byte(15));			//가맹점기본이자혜택
		this.addBytes(getSpace2Byte(252));			//가맹점Use 기본이자
	}

	public byte[] getGunmun()
	{
		return gumun.getBytes();
	}

	public byte[] getUPmuCode()
	{
		return upmugb.getBytes();
	}

}
