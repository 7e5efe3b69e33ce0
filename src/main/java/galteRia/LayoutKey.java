package galteRia;

/**
 * 서버 측에서 넘어오는 키값 정의
 */
public interface LayoutKey
{
	/**
	 * PayMent.getLayout picks the layout from this value; unknown values get the approval layout.
	 */
	public final String COM_UPMUGUBUN = "com_upmugubun"; //업무 구분
	/**
	 * Absent or blank values are replaced by the ORGAN_CODE property in CommonLayout.setValues.
	 */
	public final String COM_GIGAN_NUM = "com_gigan_num"; //가맹점번호
	public final String COM_MERCH_ID  = "com_merch_id";  //가맹점 ID

	public final String CARD_NUM = "card_num"; //카드번호
	public final String CARD_LEN = "card_len"; //카드번호 Length
	public final String CARD_PASS_NUM = "card_pass_num";
	public final String VAL_PERIOD = "val_period"; //유효기간
	public final String INS_MONTH = "ins_month"; //할부개월

	public final String DEAL_TOTAL = "deal_total"; //거래금액
	public final String ORDER_INFO = "order_info"; //주문번호
	public final String CUST_NO = "cust_no"; //고객번호
	/**
	 * The key string is "won_info", and layouts read that literal.
	 */
	public final String WON_SEQNO = "won_info"; //원거래 SEQNO
	public final String WON_DATE = "won_date"; //원거래 일자

	public final String WON_OKNO = "won_okno"; //원거래 식별번호
	public final String EDI_FROM_DATE = "edi_from_date";/*EDI 시작일시 */
	public final String EDI_TO_DATE = "edi_to_date";	/* EDI 종료일시 */

	public final String ORDER_NAME = "order_name"; //고객명
	public final String ORDER_PHONE = "order_phone"; //휴대폰번호
	public final String ORDER_ADDRESS = "order_address"; //배송지
	public final String PRODUCT = "product"; //상품명

	public final String CAVV = "cavv"; //cavv
	public final String XID = "xid"; //xid
	public final String ECI = "eci"; //eci
}
