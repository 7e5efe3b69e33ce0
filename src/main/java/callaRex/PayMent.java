/*
 * Picks the message layout that matches the form number in a value table, fills it, and keeps the
 * parsed server reply. setMessageLayout must run before getMessageLayout, and getResponser returns
 * null until setServerReceiveValue has run.
 */
package callaRex;

import java.util.Hashtable;

public class PayMent {

	/* 레이아웃 */
	private CommonLayout theLayout = null;

	/* 공통 업무구분 1100 */
	private static final String COMMON_UPMU_OK = "1100";

	/* 공통 업부구분 0420 */
	private static final String COMMON_CANCEL  = "0420";

	/* EDi 업무구분 4220 */
	private static final String UPMU_EDI = "4220";

	/* EDi 업무구분 4230 */
	private static final String UPMU_EDICANCEL = "4230";	
	
	/* 공통 업무구분 CA */
	private static final String UPMU_OK  = "CA";

	/* 공통 업무구분 CE */
	private static final String UPMU_OK1 = "CE";
	
	/* 공통 업부구분 CC */
	private static final String UPMU_CANCEL = "CC";

	/* 응답받은 결과값 */
	private Responser theResponser = null;
	
	public byte[] getMessageLayout() {
		return theLayout.getLayout();
	}

	public void setMessageLayout(Hashtable value_) {
		String upmug_ = (String) value_.get(LayoutKey.SHOP_FORMNO);
		setLayout(getLayout(upmug_));
		setValues(value_);
	}

	private void setValues(Hashtable value_) {
		theLayout.setValues(value_);
	}

	private void setLayout(CommonLayout layout_) {
		theLayout = layout_;
	}

	/**
	 * CA, CE and 1100 give an AgreeLayout, 0420 a CancelLayout, 4220 an EdiLayout and 4230 an
	 * EdiCancelLayout. Any other value falls back to AgreeLayout, and a null form number throws
	 * NullPointerException at the first equals.
	 */
	private CommonLayout getLayout(String upmug_) {
		
		if (upmug_.equals(UPMU_OK) || upmug_.equals(COMMON_UPMU_OK)) {
			return new AgreeLayout();
		} else if (upmug_.equals(COMMON_CANCEL)) {
			return new CancelLayout();
		}else if (upmug_.equals(UPMU_OK1)) {
			return new AgreeLayout();
		}else if (upmug_.equals(UPMU_EDI)) {
			return new EdiLayout();
		}else if (upmug_.equals(UPMU_EDICANCEL)) {
			return new EdiCancelLayout();
		}
		
		/* DEFAULT이다. */
		return new AgreeLayout();
	}

	/**
	 * Each call replaces the earlier Responser.
	 */
	public synchronized void setServerReceiveValue(byte[] receiveBuffer_) {
		theResponser = new Responser(receiveBuffer_);
	}

	public Responsable getResponser() {
		return theResponser;
	}
}
