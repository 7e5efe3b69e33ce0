package callaRex;

/**
 * Only the common header is written, with work code "4220", and the length field reads "0612".
 */
public class EdiLayout extends CommonLayout {

	/* EDI 전문 구분 */	
	private final String gumun =	"0420";

	/* 업무구분 */
	private final String upmugb =	"4220";

	public EdiLayout(){}
	
	public void setDifferValues() {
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
