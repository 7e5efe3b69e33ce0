/*
 * Names the keys of the value table that callers fill and that the layouts read through getValue:
 * header fields, approval fields, and the original date, approval number and sequence number that
 * a cancel message repeats.
 */
package callaRex;

public interface LayoutKey {
	
	/* COMMON LAYOUT 설정값 처리하기.... */
	
	public final String SHOP_FORMNO	=		"shop_formno";
	public final String NICE_SEQNO	=		"nice_seqno";
	/**
	 * When this key is missing, empty or a single space, setValues stores the ORGAN_CODE from
	 * isp.properties under it before any bytes are written.
	 */
	public final String SHOP_GIGWAN_CODE =	"shop_gigwan_code";
	public final String SHOP_ORDNO	=		"shop_ordno";
	public final String KVP_PRICE	=		"kvp_price";
	public final String KVP_CURRENCY =		"kvp_currency";
	public final String KVP_QUOTA	=		"kvp_quota";
	
	public final String KVP_CARDCODE	 =	"kvp_cardcode";
	public final String SHOP_MALLBIZID	=	"shop_mallbizid";
	public final String SHOP_WEBADDRESS	=	"shop_webaddress";
	public final String SHOP_USERIP		=	"shop_userip";
	public final String KVP_GOODNAME	=	"kvp_goodname";
	public final String SHOP_CUSTOM_NAME=	"shop_custom_name";
	public final String SHOP_CUSTOM_PHONE=	"shop_custom_phone";
	public final String SHOP_CUSTOM_ADDRESS	=	"shop_custom_address";
	public final String KVP_NOINT		=	"kvp_noint";
	public final String KVP_SESSIONKEY_LEN	=	"kvp_sessionkey_len";
	public final String KVP_SESSIONKEY	=	"kvp_sessionkey";
	public final String KVP_EDATA_LEN	=	"kvp_edata_len";
	public final String KVP_EDATA		=	"kvp_edata";
	
	public final String OSHOP_DATE		=	"oshop_date";
	public final String OKVP_AUTHNO		=	"okvp_authno";
	public final String OSEQNO			=	"oseqno";
}
