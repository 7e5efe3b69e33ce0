package callaRex;

/**
 * Cancel message body. Like AgreeLayout's, it is 5262 bytes after the common header, mostly space
 * filler.
 */
public class CancelLayout extends CommonLayout {

	/* 취소 전문 구분 */	
	private final String gumun =	"0420";

	/* 업무구분 */
	private final String upmugb =	"0420";

	public void setDifferValues() {
		
		/* USER CANCEL */
		String cancel_gubun = "1";
		// The cancel type is always "1", one byte.
		byte[] t_gubun = getFillSpaceData(cancel_gubun
				.getBytes(), 1);
		addBytes(t_gubun);

		
		// OSEQNO LENGTH 12
		byte[] t_oseqno = getFillSpaceData(
				getValue(LayoutKey.OSEQNO), 12);
		// OSEQNO, OSHOP_DATE and OKVP_AUTHNO identify the original approval. Empty values go out
		// as all spaces.
		addBytes(t_oseqno);
		// AFFILIATE_CODE LENGTH 6 (FILLER)
		addBytes(getSpace2Byte(6));
		// FILLER LENGTH 40
		addBytes(getSpace2Byte(40));
		// OSHOP_DATE LENGTH 8
		byte[] t_oshop_date = getFillSpaceData(
				getValue(LayoutKey.OSHOP_DATE), 8);
		addBytes(t_oshop_date);
		// OKVP_AUTHNO LENGTH 20
		byte[] t_okvp_authno = getFillSpaceData(
				getValue(LayoutKey.OKVP_AUTHNO), 20);
		addBytes(t_okvp_authno);
		// AFTER_AUTHNO LENGTH 4
		addBytes(getSpace2Byte(4));

		// SHOP_CUSTOMSSN LENGTH 40 (FILLER)
		addBytes(getSpace2Byte(40));
		// ISP_CELLKIND LENGTH 3 (FILLER)
		addBytes(getSpace2Byte(3));
		// SHOP_USERIP LENGTH 20
		byte[] t_shop_userip = getFillSpaceData(
				getValue(LayoutKey.SHOP_USERIP), 20);
		addBytes(t_shop_userip);
		// FILLER_DATA LENGTH 331 (FILLER)
		addBytes(getSpace2Byte(331));
		// FILLER_DATA1 LENGTH 4777 (FILLER)
		addBytes(getSpace2Byte(4777));
	}

	/* 전문 구분 코드 */
	public byte[] getGunmun() {
		return gumun.getBytes();
	}

	/* 업무 구분 코드 */
	public byte[] getUPmuCode() {
		return upmugb.getBytes();
	}

}
