package galteRia;

import java.util.Hashtable;

public class PayMent
{
	private CommonLayout theLayout = null;

	private static final String COMMON_UPMU_OK = "0200"; //업무구분: 결제
	private static final String COMMON_CANCEL = "0420"; //업무구분: 결제취소
	private static final String UPMU_EDI = "4220"; //업무구분: EDI 결제 송신
	private static final String UPMU_EDICANCEL = "4230"; //업무구분: EDI 결제 송신 취소
	private static final String UPMU_OK = "CA"; //업무구분: 현금/카드결제
	private static final String UPMU_OK1="CE";	//업무구분: 현금/카드결제 (신버전)
	private static final String UPMU_CANCEL = "CC"; //업무구분: 결제취소
	private Responser theResponser = null;

	public PayMent()
	{

	}

	public byte[] getMessageLayout()
	{
		return theLayout.getLayout();
	}

	public void setMessageLayout(Hashtable value)
	{
		// The layout must exist before setValues writes into it. A missing com_upmugubun throws
		// NullPointerException in getLayout.
		setLayout(getLayout((String) value.get(LayoutKey.COM_UPMUGUBUN)));
		setValues(value);
	}

	private void setValues(Hashtable value)
	{
		theLayout.setValues(value);
	}

	private void setLayout(CommonLayout layout)
	{
		theLayout = layout;
	}

	private CommonLayout getLayout(String upmuGubn)
	{
		// "CA", "CE" and "0200" build AgreeLayout. So does any code not matched below.
		if ((upmuGubn.equals(UPMU_OK)) || (upmuGubn.equals(COMMON_UPMU_OK)))
			return new AgreeLayout(); //승인 : 전문 설정
		else if (upmuGubn.equals(COMMON_CANCEL))
			return new CancelLayout(); //취소 : 전문 설정
		else if (upmuGubn.equals(UPMU_OK1))
			return new AgreeLayout(); //승인 : 전문 설정 (신버전)
		else if (upmuGubn.equals(UPMU_EDI))
			return new EdiLayout(); //EDI 결제 : 전문설정
		else if (upmuGubn.equals(UPMU_EDICANCEL))
			return new EdiCancelLayout(); //EDI 취소 : 전문 설정
		else
			return new AgreeLayout(); //그 외에는 승인 전문
	}

	public synchronized void setServerReceiveValue(byte[] reciveData)
	{
		theResponser = new Responser(reciveData);
	}

	/**
	 * Null until setServerReceiveValue has run.
	 */
	public Responsable getResponser()
	{
		return theResponser;
	}
}
