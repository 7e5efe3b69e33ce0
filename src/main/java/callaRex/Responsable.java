/*
 * Read-only view of a parsed reply. Each getter gives a fixed-width string, or null where that
 * reply type has no such field.
 */
package callaRex;

public interface Responsable {

	public String getProcDate();
	
	public String getProcTime();
	
	public String getSeqNo();
	
	public String getOrdNo();
	
	public String getCardNo();
	
	public String getTraceNo();
	
	public String getTid();
	
	public String getMerchantNo();
	
	public String getCardCode();
	
	public String getKvpAuthNo();
	
	public String getResult();
	
	public String getResultMsg();
}
