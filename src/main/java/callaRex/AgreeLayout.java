package callaRex;

/**
 * Approval message body. Field widths are in bytes, and the fields are appended right after the
 * common header in this order.
 */
public class AgreeLayout extends CommonLayout {
	
	/* 업무구분 */
	private final String upmugb =	"1100";

	/**
	 * The widths total 5262 bytes, the same body size as CancelLayout. Changing any width shifts
	 * every later field on the wire.
	 */
	public void setDifferValues() {
		// KVP_CARDCODE LENGTH 22
		byte[] t_kvp_cardcode = getFillSpaceData(
				getValue(LayoutKey.KVP_CARDCODE), 22);
		addBytes(t_kvp_cardcode);
		// SHOP_MALLBIZID LENGTH 10
		byte[] t_shop_mallbizid = getFillSpaceData(
				getValue(LayoutKey.SHOP_MALLBIZID), 10);
		addBytes(t_shop_mallbizid);
		// SHOP_WEBADDRESS LENGTH 40
		byte[] t_shop_webaddress = getFillSpaceData(
				getValue(LayoutKey.SHOP_WEBADDRESS), 40);
		addBytes(t_shop_webaddress);
		// SHOP_USERIP LENGTH 20
		byte[] t_shop_userip = getFillSpaceData(
				getValue(LayoutKey.SHOP_USERIP), 20);
		addBytes(t_shop_userip);
		// KVP_GOODNAME LENGTH 80
		byte[] t_kvp_goodname = getFillSpaceData(
				getValue(LayoutKey.KVP_GOODNAME), 80);
		addBytes(t_kvp_goodname);
		// SHOP_CUSTOM_NAME LENGTH 20
		byte[] t_shop_custom_name = getFillSpaceData(
				getValue(LayoutKey.SHOP_CUSTOM_NAME), 20);
		addBytes(t_shop_custom_name);
		// SHOP_CUSTOM_PHONE LENGTH 20
		byte[] t_shop_custom_phone = getFillSpaceData(
				getValue(LayoutKey.SHOP_CUSTOM_PHONE), 20);
		addBytes(t_shop_custom_phone);
		// SHOP_CUSTOM_ADDRESS LENGTH 80
		byte[] t_shop_custom_address = getFillSpaceData(
				getValue(LayoutKey.SHOP_CUSTOM_ADDRESS), 80);
		addBytes(t_shop_custom_address);

		// KVP_NOINT LENGTH 3
		String check_digit = "1" + new String(getValue(LayoutKey.KVP_NOINT))
				+ "1";
		// The value is wrapped in "1" on each side, so a one-character value fills the 3 bytes
		// exactly. For example, "0" gives "101" and no value "1 1". Longer values keep only their
		// first three bytes.
		byte[] t_check_digit = getFillSpaceData(check_digit
				.getBytes(), 3);
		addBytes(t_check_digit);
		// IP_CHECK+FILLER LENGTH 190
		addBytes(getSpace2Byte(190));
		// KVP_SESSIONKEY_LENGTH
		byte[] t_kvp_sessionkey_len = getFillSpaceData(
				getValue(LayoutKey.KVP_SESSIONKEY_LEN), 4);
		addBytes(t_kvp_sessionkey_len);
		// KVP_SESSIONKEY LENGTH 512
		byte[] t_kvp_sessionkey = getFillSpaceData(
				getValue(LayoutKey.KVP_SESSIONKEY), 512);
		addBytes(t_kvp_sessionkey);
		// KVP_EDATA_LENGTH
		byte[] t_kvp_edata_len = getFillSpaceData(
				getValue(LayoutKey.KVP_EDATA_LEN), 4);
		addBytes(t_kvp_edata_len);
		// KVP_EDATA LENGTH 4257
		byte[] t_kvp_edata = getFillSpaceData(
				getValue(LayoutKey.KVP_EDATA), 4257);
		addBytes(t_kvp_edata);
	}

	/* 업무 구분 코드 */
	public byte[] getUPmuCode() {
		return upmugb.getBytes();
	}
}
