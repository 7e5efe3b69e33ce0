package galteRia;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * Builds one fixed-width message in a single buffer: common header, card block, then the subclass
 * tail. Field offsets follow write order.
 */
public abstract class CommonLayout
{
	private final String TIME_OUT = "33";
	private final String TOTAL_LENGTH = "0400";
	private ByteArrayOutputStream baos = null;
	private final String DATE_FORMAT = "yyyyMMdd";
	private final String TIME_FORMAT = "HHmmss";
	private final Date SEND_TIME = new Date(); // one instant for the date and the time
	protected Hashtable values = null; //서버에서 넘어온 값
	//가맹점번호가 폼값으로 넘어오지 않을 때 사용할 프로퍼티 값
	private String organ = "";


	public CommonLayout()
	{
		// Initial capacity of 400 from TOTAL_LENGTH. The buffer still grows if more is written.
		baos = new ByteArrayOutputStream(Integer.parseInt(TOTAL_LENGTH));

		//개별 가맹점 번호가 아닌 전체 가맹점일경우는 가맹점번호를
		//폼값으로 넘어오지 않기 때문에 현존재하는 프로퍼티 값으로 설정
		InputStream input = this.getClass().getResourceAsStream("/galteRia.properties");
		Properties prop = new Properties();
		try {
			prop.load(input);
			input.close();
		} catch (Exception ie) {
			System.err.println("Can't read the properties file. " +
			"Make sure netlayers.properties is in the CLASSPATH");
			// If the file is absent or unreadable, organ stays "" and becomes the merchant-number
			// fallback.
			return;
		}
		this.organ = prop.getProperty("ORGAN_CODE");

	}

	public byte[] getLayout()
	{
		return baos.toByteArray();
	}

	/**
	 * Call once per instance. The buffer is reset only on failure, so a second call appends a
	 * second message after the first.
	 */
	public void setValues(Hashtable value)
	{
		try
		{
			this.values = value;

			//개별 가맹점 번호가 아닌 전체 가맹점일경우는 가맹점번호를
			//폼값으로 넘어오지 않기 때문에 현존재하는 프로퍼티 값으로 설정
			String gigan_num = "";
			boolean isExist = false;
			for (Enumeration e = this.values.keys(); e.hasMoreElements(); )
			{
				String key = (String) e.nextElement();
				if ( key.equals(LayoutKey.COM_GIGAN_NUM))
				{
					isExist = true;
					gigan_num = (String) this.values.get(key);
					break;
				}
			}

			// An absent, empty or single-space merchant number is replaced by ORGAN_CODE. This
			// writes into the caller's Hashtable.
			if ( !isExist || gigan_num.equals(" ") || gigan_num.length() == 0 )
			{
				this.values.put(LayoutKey.COM_GIGAN_NUM, this.organ);
			}

			// Order fixes the byte offsets: header first, then card block, then the type-specific
			// tail.
			setCommonValue();			//1. 공통값을 넣는다.

			setSubCommonValue();		//카드정보 및 할부구간설정

			//2. 틀린 값을 넣는다.
			setDifferValues();
		}
		catch (Exception e){
			// Empties the buffer, so no partial message is sent.
			baos.reset();
		}
	}

	private void setCommonValue() throws Exception
	{
		// "0400" is already four bytes, so the zero fill leaves it unchanged.
		baos.write(getFillZeroData(TOTAL_LENGTH.getBytes(), 4));	//1. 전문길이 =>0400

		baos.write(getSpace2Byte(2));			//2. 응답부 정보

		baos.write((getDate(DATE_FORMAT)).getBytes());			//3. 전송 년월일 형식-> YYYYMMDD
		baos.write((getDate(TIME_FORMAT)).getBytes());			//4. 전송 시분초
		baos.write(getSpace2Byte(10));			//5. Duplicate
		baos.write(getSpace2Byte(10));			//6. 응답기관
		baos.write(getFillSpaceData(getGunmun(), 4));			//7. 구분번호 : 거래종류 
		baos.write(getFillSpaceData(getUPmuCode(), 4));			//8. 업무코드 : 전문종류 ?
		baos.write(getSpace2Byte(4));			//9. 업무일자
		// Written unpadded, so its byte length moves every later field.
		baos.write(getValue(LayoutKey.COM_GIGAN_NUM));//10. 가맹점번호

		baos.write(getSpace2Byte(10));			//11. 결제자 ID
		baos.write(getSpace2Byte(7));			//12. 국가코드
		baos.write("CG".getBytes());//13. 구분: 이걸 넣어야 NICE에서 거래 성공여부 판단
		baos.write("11".getBytes());//14. 판매구분
		// Cut or space-padded to 9 bytes; see getSocketCode.
		baos.write(getFillSpaceData(getSocketCode(), 9));
		//15. 소켓코드 : 가맹점 측에서 거래구분. 거래번호 구별
		baos.write(getSpace2Byte(9));			//16. 결제자 계좌
		baos.write(getSpace2Byte(5));			//17. 전송구분
	}

	private void setSubCommonValue() throws Exception
	{
		baos.write(getFillSpaceData(getValue(LayoutKey.CARD_LEN), 3));		//카드번호길이
		baos.write(getFillSpaceData(getValue(LayoutKey.CARD_NUM), 16));		//카드번호
		baos.write(getFillSpaceData(getValue(LayoutKey.CARD_PASS_NUM), 4));	//카드 비밀번호
		baos.write(getFillSpaceData(getValue(LayoutKey.VAL_PERIOD), 4));		//유효기간
		baos.write(getFillSpaceData(getValue(LayoutKey.INS_MONTH), 2));		//할부개월
	}

	public abstract void setDifferValues();

	public abstract byte[] getGunmun(); //구분
	public abstract byte[] getUPmuCode(); //업무구분

	public void addBytes(byte[] data)
	{
		try
		{
			baos.write(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A new formatter per call. SimpleDateFormat is not thread-safe, so none is shared.
	 */
	private String getDate(String dateFormat)
	{
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.KOREA);
		return (formatter.format(SEND_TIME));
	}

	protected byte[] getSpace2Byte(int length)
	{
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; i++)
			bytes[i] = (byte) 0x20;
		return bytes;
	}

	protected byte[] getZero2Byte(int length)
	{
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; i++)
			bytes[i] = (byte) 0x30;

		return bytes;
	}

	/**
	 * For "0200" it is card digits 9-12 + mmss + "0": card 1234567812345678 at 12:34:56 gives
	 * "123434560". Otherwise it is kkmmssSSS (hour 1-24): 13:05:09.042 gives "130509042". A card
	 * number under 12 bytes contributes spaces.
	 */
	private byte[] getSocketCode()
	{
		// 소켓코드 : 가맹점 측에서 거래번호 구별. 결제취소시엔 이걸로 처리해야
		String socket = null;

		if (new String(getFillSpaceData(getUPmuCode(), 4)).compareTo("0200") == 0)
		{
			//승인 : 카드번호 일부 + 분초 + "0"
			String card_numofkey = new String(
			getFillSpaceData((String) values.get("card_num"), 16)).substring(8, 12);
			String date = getDate("mmss");
			socket = new StringBuffer().append(card_numofkey).append(date).append("0").toString();
		}
		else
		{
			socket = getDate("kkmmssSSS");
		}

		return socket.getBytes();
	}

	/**
	 * Left-aligns and pads with 0x20 to exactly length bytes, e.g. "AB",4 gives "AB  ". Longer
	 * input keeps its first length bytes.
	 */
	protected byte[] getFillSpaceData(byte[] source, int length)
	{
		byte[] temp = null;

		if (source.length > length)
		{
			temp = new byte[length];

			System.arraycopy(source, 0, temp, 0, length);
		}
		else

		{
			temp = new byte[length];

			System.arraycopy(source, 0, temp, 0, source.length);

			for (int i = source.length; i < length; i++) temp[i] = (byte) 0x20;
		}

		return temp;
	}

	//오른쪽 정렬 왼쪽 0으로
	protected byte[] getFillZeroData(byte[] source, int length)
	{
		byte[] temp = null;

		// Too-long input keeps its leftmost bytes, not the rightmost digits.
		if (source.length > length)
		{
			temp = new byte[length];

			System.arraycopy(source, 0, temp, 0, length);
		}
		else
		{
			temp = new byte[length];

			int offset = length - source.length, iPos = 0;

			//offset만큼 0을 채운다.
			for (int i = 0; i < offset; i++)
			{
				temp[i] = (byte) 0x30;
			}

			//source을 뒤 쪽에 넣는다.
			for (int i = offset; i < length; i++)
			{
				temp[i] = source[iPos++];
			}
		}

		return temp;
	}

	protected byte[] getFillSpaceData(String source, int length)
	{
		// Pads by byte count in the default charset, so a multi-byte character can be cut at the
		// limit.
		return getFillSpaceData(source.getBytes(), length);
	}

	/**
	 * Absent or empty values become one space. Zero-filled to 13, that gives twelve '0' then a
	 * space.
	 */
	protected byte[] getValue(String key)
	{
		String data = (String) values.get(key);

		if (data == null || data.length() == 0)
			return " ".getBytes();//null, 주로 현금영수증에서만 NULL값이 넘어옴
		else
			return data.getBytes();
	}
}
