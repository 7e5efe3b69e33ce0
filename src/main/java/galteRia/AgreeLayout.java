package galteRia;

/**
 * 결제 요청시
 * 결제 전문
 */
public class AgreeLayout extends CommonLayout
{
	//구분 + 업무코드
	private final String gumun = "0100";
	private final String upmugb = "0200";

	/**
	 * Appends the approval tail after the common header and card block. Fields are positional, so
	 * changing any width shifts every later field.
	 */
	public void setDifferValues()
	{
		// Right-aligned and zero-filled to 13 bytes, e.g. "15000" becomes "0000000015000". Longer
		// input keeps only its first 13 bytes.
		this.addBytes(getFillZeroData(getValue("deal_total"), 13));	//세외금액
		this.addBytes(getSpace2Byte(6));				//할부선택금액
		this.addBytes(getSpace2Byte(6));				//할부선택이자율
		this.addBytes(getSpace2Byte(16));				//청구이자금액
		this.addBytes(getSpace2Byte(40));				//가맹점별할부선택
		this.addBytes(getSpace2Byte(11));				//가맹점번호
		this.addBytes(getSpace2Byte(3));				//Apply Code
		this.addBytes(getFillSpaceData(getValue("order_info"),20)); //주문번호
		this.addBytes(getSpace2Byte(11));				//대리구매업체

		byte[] cno		= getFillSpaceData(getValue("cust_no"), 10);
		byte[] cardPassNum	= getFillSpaceData(getValue("card_pass_num"), 2);

		this.addBytes(cno);					//고객번호
		this.addBytes(getSpace2Byte(3));	//Confirm Code
		this.addBytes(cardPassNum);			//Card Password
		this.addBytes(getSpace2Byte(5));	//가맹점기본이자혜택
		this.addBytes(getSpace2Byte(10));	//가맹점Use 기본이자
		this.addBytes(getSpace2Byte(15));	//가맹점자유필드
		this.addBytes(getSpace2Byte(40));	//온라인 up개시URL
		this.addBytes(getSpace2Byte(40));	//온라인 NOTIFICATION URL
		this.addBytes(getSpace2Byte(20));	//업무구분값
		/**
		 * 고객명, 전화번호, 배송지, 상품명
		 */
		this.addBytes(getFillSpaceData(getValue("order_name"), 20)); //고객명
		this.addBytes(getFillSpaceData(getValue("order_phone"), 20)); //전화번호
		this.addBytes(getFillSpaceData(getValue("order_address"), 80)); //배송지
		this.addBytes(getFillSpaceData(getValue("product"), 40)); //상품명

		this.addBytes(getFillSpaceData(getValue("cavv"), 28)); 	//CAVV
		this.addBytes(getFillSpaceData(getValue("xid"), 28)); 	//XID
		this.addBytes(getFillSpaceData(getValue("eci"), 2)); 	//ECI
		this.addBytes(getSpace2Byte(6));			//(전자상거래)고객 ID
		this.addBytes(getSpace2Byte(8));			//(전자상거래)주민등록번호 
	}

	public byte[] getGunmun()
	{

		// Plain ASCII digits, so the default charset still yields exactly four bytes.
		return gumun.getBytes();
	}

	public byte[] getUPmuCode()
	{
		return upmugb.getBytes();
	}

}
