/*
 * Loads a native library when the class is first used, from the working directory on Windows,
 * otherwise from a fixed path.
 */
package galteRia;

import java.io.File;

public class CryptoSendnReceive
{

	  static
	  {
		  if ( System.getProperty("os.name").toLowerCase().startsWith("window")){
	          System.load(new File("CryptoSendnReceive.dll").getAbsolutePath()); //Windows
		  } else {
			  System.load("/usr/lib/CryptoSendnReceive.so"); //LINUX/UNIX
		  }
	  }

	  public native byte[] sendnReceive(byte[] plainMsg);
}
