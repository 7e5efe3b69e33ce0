package callaRex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * Builds one fixed-width request in memory: a 115-byte common header, then the subclass body from
 * setDifferValues.
 */
public abstract class CommonLayout {

		/* Hash Value */
		
		private final String TIME_OUT		= "33";
		/**
		 * This is only the buffer's initial capacity; the stream grows if the message is longer.
		 */
		private final String MAX_LENGTH		= "5376";
		private ByteArrayOutputStream baos = null;
		private final String DATE_FORMAT 	= "yyyyMMdd";
		private final String TIME_FORMAT	= "HHmmss";
		private final Date SEND_TIME		= new Date();

		protected Hashtable values = null;
		
		private String organ = "";
		
		/**
		 * Every instance reads ORGAN_CODE from isp.properties on the classpath. If the file cannot
		 * be loaded, organ stays empty.
		 */
		public CommonLayout(){
			baos = new ByteArrayOutputStream(
					Integer.parseInt(MAX_LENGTH));

			/* 속성 읽기 */
			InputStream is = this.getClass().getResourceAsStream("/isp.properties");

		    Properties netProps = new Properties();

		    try {
		        netProps.load( is );
		        is.close();
		    }
		    catch( Exception e ) {
		        System.err.println("Can't read the properties file. Make sure isp.properties is in the CLASSPATH");
		        return;
		    }

		    organ = netProps.getProperty("ORGAN_CODE");
		    
		}
		
		/* GET TOTAL BYTES */
		public byte[] getLayout() {			
			return baos.toByteArray();
		}

		/**
		 * Each call appends to the buffer, which is reset only on failure, so call this once per
		 * instance. The header must be written before setDifferValues because both append to the
		 * same stream. Any exception empties the buffer, so no partial message is sent.
		 */
		public void setValues(Hashtable values_) {
			try {
				values = values_;
				
				/* GIGWAN 코드가 있는지 확인한다.
				 * 없으면 속성 파일의 기관코드를 사용한다.
				 */
				
				boolean flg = false;
				String org = "";
				
				/* 1. 해시테이블에 기관코드가 존재하는지 확인 */
				Enumeration enumeration = values.keys();
				
				while(enumeration.hasMoreElements()){
					String key =  (String)enumeration.nextElement();
					
					if(key.equals(LayoutKey.SHOP_GIGWAN_CODE)){
						org = (String)values.get(key);
						flg = true;
						break;
					}
				}
				
				// A missing, empty or single-space agency code is replaced with ORGAN_CODE from
				// the properties.
				if(flg == false || org.equals(" ")|| org.length() == 0){
					values.put(LayoutKey.SHOP_GIGWAN_CODE, organ);
				}
				
				/* COMMON LAYOUT.. */
				setCommonValue();

				/* DIFFERENT LAYOUT */
				setDifferValues();
			} catch (Exception e) {
				baos.reset();
			}

		}

		private void setCommonValue() throws Exception {

			String formno = (String) values.get(LayoutKey.SHOP_FORMNO);

			// Only the exact form number "1100" gets a computed length. Every other one, including
			// "CA" and "CE", writes the fixed "0612". A null form number throws here.
			if (formno.compareTo("1100") == 0) {
				/* 승인의 경우 */
				String edata_len = (String) values
						.get(LayoutKey.KVP_EDATA_LEN);
				// For example, KVP_EDATA_LEN "4000" gives 5132.
				int tot_len = 1132 + Integer.parseInt(edata_len);
				String TOTAL_LENGTH = new StringBuffer().append(tot_len).toString();
				
				/* 전문 길이  LENGTH 4*/
				baos.write(getFillZeroData(TOTAL_LENGTH.getBytes(), 4));
			} else {
				/* 취소의 경우 */
				String cancel_len = "612";
				/* 전문 길이  LENGTH 4*/
				baos.write(getFillZeroData(cancel_len.getBytes(), 4));
			}

			/* 전문구분코드 LENGTH 10 */
			baos.write(getSpace2Byte(10));
			/* 전송제휴코드 LENGTH 6 */
			baos.write(getSpace2Byte(6));
			/* 업무구분코드 LENGTH 4 */
			baos.write(getFillSpaceData(getUPmuCode(), 4));
			/* 가맹점거래일자 LENGTH 8 */
			baos.write(getDate(DATE_FORMAT).getBytes());
			/* 가맹점거래시간 LENGTH 6 */
			baos.write(getDate(TIME_FORMAT).getBytes());
			/* 전송일자 + 전송시간 + Memo LENGTH 12 */
			baos.write(getSpace2Byte(12));
			/* 가맹점 기관 코드 LENGTH 4 */
			baos.write(getFillSpaceData(getValue(LayoutKey.SHOP_GIGWAN_CODE), 4));
			/* 가맹점거래번호 LENGTH 20 */
			baos.write(getFillSpaceData(getValue(LayoutKey.SHOP_ORDNO), 20));
			/* 거래금액 + 원화 변환금액 + 부가세 LENGTH 36 */
			baos.write(getFillZeroData(getValue(LayoutKey.KVP_PRICE), 12));
			// The converted amount and the tax are always twelve zeros.
			baos.write(getZero2Byte(12));
			baos.write(getZero2Byte(12));
			/* 거래 통화 코드 LENGTH 3 */
			baos.write(getFillZeroData(getValue(LayoutKey.KVP_CURRENCY), 3));
			/* 할부개월 LENGTH 2 */
			baos.write(getFillZeroData(getValue(LayoutKey.KVP_QUOTA), 2));
		}

		public abstract void setDifferValues();

		public abstract byte[] getUPmuCode();

		public void addBytes(byte[] buffer_) {
			try {
				baos.write(buffer_);
			} catch (Exception e) {
				e.printStackTrace();
				/* NOT NESSARY FOR HANDLING */
			}
		}

		/* GET TIME */
		private String getDate(String format_) {

			// Date and time come from the one instant taken when the layout is made, in the
			// Korean locale. yyyyMMdd is always 8 bytes and HHmmss is always 6.
			SimpleDateFormat formatter 
				 = new SimpleDateFormat (format_, Locale.KOREA);
			return formatter.format ( SEND_TIME );
		}

		protected byte[] getSpace2Byte(int length_) {
			byte[] t_ = new byte[length_];
			for (int i_ = 0; i_ < length_; i_++) {
				t_[i_] = (byte)' ';
			}
			return t_;
		}

		protected byte[] getZero2Byte(int length_) {
			byte[] t_ = new byte[length_];
			for (int i_ = 0; i_ < length_; i_++) {
				t_[i_] = (byte)'0';
			}
			return t_;
		}

		/**
		 * Left-justifies into exactly maxLength_ bytes, so "AB" with 4 gives "AB  ". Longer input
		 * keeps only its first maxLength_ bytes.
		 */
		protected byte[] getFillSpaceData(byte[] t_origin_, int maxLength_) {
			byte[] t_reval_ = null;

			if (t_origin_.length <= maxLength_) {
				t_reval_ = new byte[maxLength_];
				System.arraycopy(t_origin_, 0, t_reval_, 0, t_origin_.length);
				for (int i_ = t_origin_.length; i_ < maxLength_; i_++) {
					t_reval_[i_] = ' ';
				}
				return t_reval_;
			}
			/* 값이 설정한 길이보다 길때는 원 길이보다 적게 복사 */
			t_reval_ = new byte[maxLength_];
			System.arraycopy(t_origin_, 0, t_reval_, 0, maxLength_);
			return t_reval_;
		}

		/**
		 * Right-justifies with leading '0's, so "15000" with 12 gives "000000015000". Longer input
		 * keeps its first maxLength_ bytes, not its last.
		 */
		protected byte[] getFillZeroData(byte[] t_origin_, int maxLength_) {
			byte[] t_reval_ = null;

			if (t_origin_.length <= maxLength_) {
				t_reval_ = new byte[maxLength_];
				int gap_ = maxLength_ - t_origin_.length;

				for (int i_ = 0; i_ < gap_; i_++) {
					t_reval_[i_] = '0';
				}
				int t_su_ = 0;
				for (int i_ = gap_; i_ < maxLength_; i_++) {
					t_reval_[i_] = t_origin_[t_su_++];
				}
				return t_reval_;
			}
			/* 값이 설정한 길이보다 길때는 원 길이보다 적게 복사 */
			t_reval_ = new byte[maxLength_];
			System.arraycopy(t_origin_, 0, t_reval_, 0, maxLength_);

			return t_reval_;
		}

		/**
		 * Widths count bytes in the platform default charset, so multibyte text uses more of a
		 * field than its character count.
		 */
		protected byte[] getFillSpaceData(String origin_, int maxLength_) {
			return getFillSpaceData(origin_.getBytes(), maxLength_);
		}

		/**
		 * Missing or empty values become a single space, so the padded field is all spaces. Stored
		 * values must be Strings.
		 */
		protected byte[] getValue(String key_) {
			String value_ = (String) values.get(key_);

			byte bytei[];
			if (value_ == null || value_.length() == 0) {
				bytei = " ".getBytes();
				return bytei;
			}
			bytei = value_.getBytes();
			return bytei;
		}

	}
