package galteRia;

/**
 * 결제 취소시
 *
 */
public class EdiCancelLayout extends CommonLayout
{
	private final String gumun = "0420";
	private final String upmugb = "4230";

	/**
	 * Same bytes as CancelLayout except the business code "4230". That non-"0200" code makes
	 * getSocketCode use the time-based branch.
	 */
	public void setDifferValues()
	{
		this.addBytes(getFillZeroData(getValue("deal_total"), 13)); //세외금액
		this.addBytes(getSpace2Byte(6));					//할부선택금액
		this.addBytes(getSpace2Byte(6));					//할부선택이자율
		this.addBytes(getSpace2Byte(16));					//청구이자금액
		this.addBytes(getSpace2Byte(40));					//가맹점별할부선택
		this.addBytes(getSpace2Byte(11));					//가맹점번호
		this.addBytes(getSpace2Byte(3));					//Apply Code
		this.addBytes(getSpace2Byte(20));					//주문번호
		this.addBytes(getSpace2Byte(11));					//대리구매업체
		this.addBytes(getSpace2Byte(20));					//고객번호
		this.addBytes(getFillSpaceData(getValue("won_okno"), 8));	//원거래 고객 번호
		this.addBytes(getFillSpaceData(getValue("won_date"), 6));	//원거래 거래 일자
		this.addBytes(getZero2Byte(2));						//원거래 DB SEQNO
		this.addBytes(getFillSpaceData(getValue("won_info"),10));	//원거래 DB SEQNO
		this.addBytes(getSpace2Byte(16));					//Confirm Code
		this.addBytes(getSpace2Byte(40));					//Card Password
		this.addBytes(getSpace2Byte(15));					//가맹점기본이자혜택
		this.addBytes(getSpace2Byte(252));					//가맹점Use 기본이자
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
