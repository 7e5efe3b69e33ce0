package callaRex;

/**
 * Only the common header is written. The body is empty and the length field reads "0612".
 */
public class EdiCancelLayout extends CommonLayout {

	/* 취소 전문 구분 */	
	private final String gumun =	"0420";

	/* 업무구분 */
	private final String upmugb =	"4230";

	public EdiCancelLayout(){}
	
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
