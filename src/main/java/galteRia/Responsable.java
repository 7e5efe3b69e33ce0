/*
 * Accessors for the fields of a server reply, exposed as strings; NetManager.sendnResponse returns
 * one built by PayMent from the received bytes.
 */
package galteRia;

public interface Responsable
{
	public String getProcDate();

	public String getProcTime();

	public String getSMSEQNO();

	public String getResCode();

	public String getRespCode();

	public String getCardCompCode();

	public String getBalCode();

	public String getMaeCode();
	
	public String getResMessage();

	public String getRespMessage();

	public String getOrdNo();

	public String getOkNo();

	public String getCust_Name();
}
