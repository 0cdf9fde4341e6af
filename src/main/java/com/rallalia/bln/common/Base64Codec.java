/*
 * Converts between byte arrays and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. The static initializer fills both lookup tables once, before either public
 * method can run. encode walks the input three bytes at a time and writes four characters per
 * group, padding the final group. decode strips whitespace in place, reads four characters at a
 * time and returns null instead of throwing on malformed input.
 */
package com.rallalia.bln.common;

/** 
* @类功能说明:base64加解密类
*/
public final class Base64Codec {
	
	private static char PAD='=';
	/**
	 * Indexed by character code 0–127; entries left at -1 mark characters outside the alphabet.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	/**
	 * Indexed by 6-bit value 0–63, e.g. 0 -> 'A', 26 -> 'a', 52 -> '0', 63 -> '/'.
	 */
	private static char[] ENCODE_TABLE = new char[64];
	
	static {
		// 初始化图
        for (int i = 0; i < 128; i++)
            DECODE_TABLE[i] = (byte) -1;
        // 大写字母[65-90]Ascii
        for (int i = 'Z'; i >= 'A'; i--)
        	DECODE_TABLE[i] = (byte) (i - 'A');
        // 小写字母[97-122]Ascii
        for (int i = 'z'; i >= 'a'; i--)
        	DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        //数字[48-57]Ascii
        for (int i = '9'; i >= '0'; i--)
        	DECODE_TABLE[i] = (byte) (i - '0' + 52);
        // +/Ascii
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 初始化图
        for (int i = 0; i <= 25; i++)
        	ENCODE_TABLE[i] = (char) ('A' + i);
        // Lowercase starts at slot 26 because A–Z fill 0–25, and digits start at 52 after the next
        // 26 letters.
        for (int i = 26, j = 0; i <= 51; i++, j++)
        	ENCODE_TABLE[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++)
        	ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
	}
	
	//去除空白
	private static int stripWhitespace(char[] data) {
        // Moves the kept characters toward the front of the same array and returns how many were
        // kept, so slots past the count are leftovers. Example: "QQ\n==" becomes "QQ==" in the
        // first four slots and returns 4. Null input gives 0.
        int count = 0;
        if (data != null) {
        	int len = data.length;
            for (int index = 0; index < len; index++) {
                if (!isWhitespace(data[index])) {
                    data[count++] = data[index];
                }
            }
        }
        return count;
    }
	/**
	 * Only space, CR, LF and tab count, so any other separator stays in the text and later fails
	 * decode's alphabet check.
	 */
	private static boolean isWhitespace(char c){
		boolean result=false;
		switch (c) {
		case ' ':
		case '\r':
		case '\n':
		case '\t':
			result =true;
			break;
		default:
			break;
		}
        return result;
    }
	
	/**
	 * 将字节数组转换为BASE64字符串
	 * @param data 需要转换的字节数组
	 * @return BASE64字符串
	 */
	public static String encode(byte[] data){
		String result=null;
		if(data==null){
			result=null;
		}else{
			int bits = data.length * 8;
	        // An empty array gives "" and a null array gives null.
	        if (bits == 0) {
	        	result = "";
	        }else{
	        	int fewerThan24bits = bits % 24;
		        int characterCount = bits / 24;
		        // Four characters per started 3-byte group. For example, 4 bytes is 32 bits, so
		        // characterCount is 1 and the remainder is 8, giving 8 characters with the last
		        // two '='.
		        char[] out = new char[(fewerThan24bits != 0) ? (characterCount + 1) * 4 : characterCount * 4];
		        int dataIndex = 0, encodedIndex = 0;
		        byte b1, b2, b3,b4,b5,b6,b7,b8;
		        for (int i = 0; i < characterCount; i++) {
		        	b1 = data[dataIndex++];
		            b2 = data[dataIndex++];
		            b3 = data[dataIndex++];

		            b4 = (byte) (b2 & 0x0f);// 00001111
		            b5 = (byte) (b1 & 0x03);// 00000011
		            // b6 is the top six bits of b1. Because >> sign-extends a negative byte, that
		            // branch XORs away the copied sign bits instead of masking them, e.g.
		            // (byte)0x80 gives 32. b7 and b8 apply the same idea to b2 and b3.
		            b6 = (b1 & ~0x7f) == 0 ? (byte) ((b1 >> 0x02) & 0x3f) : (byte) ((b1 >> 0x02) ^ 0xc0);// 00111111或者11000000
		            b7 = (b2 & ~0x7f) == 0 ? (byte) ((b2 >> 0x04) & 0x0f) : (byte) ((b2 >> 0x04) ^ 0xf0);// 00001111或者11110000
		            b8 = (b3 & ~0x7f) == 0 ? (byte) ((b3 >> 0x06) & 0x03) : (byte) ((b3 >> 0x06) ^ 0xfc);// 00000011或者11111100

		            // Example: "Man" (77, 97, 110) splits into 19, 22, 5, 46, which is "TWFu". The
		            // second and fourth characters combine bits that straddle byte boundaries.
		            out[encodedIndex++] = ENCODE_TABLE[b6];
		            out[encodedIndex++] = ENCODE_TABLE[b7 | (b5 << 4)];
		            out[encodedIndex++] = ENCODE_TABLE[b8 | (b4 << 2)];
		            out[encodedIndex++] = ENCODE_TABLE[b3 & 0x3F];//00111111
		        }

		        // One leftover byte gives two characters and two pads, e.g. "M" -> 19 and 1<<4=16
		        // -> "TQ==". Two leftover bytes give three characters and one pad.
		        if (fewerThan24bits == 8) {
		            b1 = data[dataIndex];
		            b5 = (byte) (b1 & 0x03);//00000011
		            b6 = (b1 & ~0x7f) == 0 ? (byte) ((b1 >> 0x02) & 0x3f) : (byte) ((b1 >> 0x02) ^ 0xc0);//00111111或者11000000
		            out[encodedIndex++] = ENCODE_TABLE[b6];
		            out[encodedIndex++] = ENCODE_TABLE[b5 << 4];
		            out[encodedIndex++] = PAD;
		            out[encodedIndex++] = PAD;
		        } else if (fewerThan24bits == 16) { 
		            b1 = data[dataIndex];
		            b2 = data[dataIndex + 1];

		            b4 = (byte) (b2 & 0x0f);
		            b5 = (byte) (b1 & 0x03);
		            b6 = (b1 & ~0x7f) == 0 ? (byte) ((b1 >> 0x02) & 0x3f) : (byte) ((b1 >> 0x02) ^ 0xc0);
		            b7 = (b2 & ~0x7f) == 0 ? (byte) ((b2 >> 0x04) & 0x0f) : (byte) ((b2 >> 0x04) ^ 0xf0);

		            out[encodedIndex++] = ENCODE_TABLE[b6];
		            out[encodedIndex++] = ENCODE_TABLE[b7 | (b5 << 4)];
		            out[encodedIndex++] = ENCODE_TABLE[b4 << 2];
		            out[encodedIndex++] = PAD;
		        }
		        result = new String(out);
	        }
		}
		return result;
	}
	
	/**
	 * 将BASE64字符串恢复为二进制数据
	 * @param base64String 字符串
	 * @return 二进制数据
	 */
	public static byte[] decode(String base64String){
		byte[] result=null;
		if(base64String!=null){
			// Whitespace is stripped from this copy, not from the caller's String.
			char[] charArray = base64String.toCharArray();
	        int len = stripWhitespace(charArray);

	        // After stripping, a length that is not a multiple of 4 returns null. Empty or
	        // all-whitespace input returns an empty array.
	        if (len % 4 != 0) {
	        	result=null;
	        }else{
	        	int characterCount = len / 4;
	        	if (characterCount == 0) {
	        		result=new byte[0];
	        	}else{
	        		// Sized for all full groups; a padded final group is copied into a shorter
	        		// array later.
	        		byte[] buf = new byte[characterCount * 3];
	        		int i = 0; // 代表charArray指针
	        		int j = 0; // 代表byte[] 指针
	        		int r = 0; // 提供4字节Base64码转换为3字节的2进制数据的原子操作
	        		
	        		//前[characterCount-1]段转换
	        		for (r = 0; r < characterCount - 1; r++) {
	        			char c1=charArray[i++];
	        			char c2=charArray[i++];
	        			char c3=charArray[i++];
	        			char c4=charArray[i++];
	        			if(!isBase64Char(c1)){//判断是否为base64字符
	        				return null;
	        			}
	        			if(!isBase64Char(c2)){
	        				return null;
	        			}
	        			if(!isBase64Char(c3)){
	        				return null;
	        			}
	        			if(!isBase64Char(c4)){
	        				return null;
	        			}
	        			
	        			//通过数据查找对应的2进制数据
		            	byte b1 = DECODE_TABLE[c1];
		            	byte b2 = DECODE_TABLE[c2];
		            	byte b3 = DECODE_TABLE[c3];
		            	byte b4 = DECODE_TABLE[c4];
						// Table values are 0–63 and never negative, so no sign masking is needed,
						// and the (byte) cast drops bits above 8. Example: 19, 22, 5, 46 -> 77,
						// 97, 110.
						buf[j++] = (byte) ((b1 << 2) | (b2 >> 4) );//11111111
			            buf[j++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));//11111111
			            buf[j++] = (byte) ((b3 << 6) | b4);//11111111
					}
	        		
	        		//后[4]段转换
	        		char c1=charArray[i++];
        			char c2=charArray[i++];
        			char c3=charArray[i++];
        			char c4=charArray[i++];
        			// The first two characters of the last group must always be in the alphabet;
        			// the last two decide whether it yields 3, 1 or 2 bytes.
        			if(!isBase64Char(c1)){//判断是否为base64字符
        				return null;
        			}
        			if(!isBase64Char(c2)){
        				return null;
        			}
        			byte b1 = DECODE_TABLE[c1];
        			byte b2 = DECODE_TABLE[c2];
	        		
	        		//判断后[4]段是否3个字节，两个字节，一个字节
	        		if (isBase64Char(c3) && isBase64Char(c4)) {//3个字节取得
		            	//通过数据查找对应的2进制数据
		            	byte b3 = DECODE_TABLE[c3];
		            	byte b4 = DECODE_TABLE[c4];
		            	
		            	buf[j++] = (byte) ((b1 << 2) | (b2 >> 4) );//11111111
			            buf[j++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));//11111111
			            buf[j++] = (byte) ((b3 << 6) | b4);//11111111
			            
			            result=buf;
		            }else if (isPad(c3) && isPad(c4)) {// 1个字节取得
		            	// With "xx==", the low 4 bits of the second character carry no data and
		            	// must be zero. Example: "QQ==": Q=16, 16&0xf=0, and the byte is 16<<2 | 1
		            	// = 65.
		            	if ((b2 & 0xf) != 0) {// 判断最后编码尾部是否完整,0000 6bit分段
		        			return null;
		        		}else{
		        			
		        			byte[] tmp = new byte[r * 3 + 1];
		        			System.arraycopy(buf, 0, tmp, 0, r * 3);
		        			// j equals r*3 here, so the byte lands right after the copied full
		        			// groups.
		        			tmp[j] = (byte) ((b1 << 2) | (b2 >> 4));
		        			result =tmp;
		        		}
		            }else if (isBase64Char(c3) && isPad(c4)) {//2个字节取得
		            	
		            	byte b3 = DECODE_TABLE[c3];
		            	// With "xxx=", the low 2 bits of the third character carry no data and
		            	// must be zero.
		            	if ((b3 & 0x3) != 0) {// 判断最后编码尾部是否完整，尾部校验，0011 8bit校验，，中间补齐
		            		// 如果后面空2个Byte(即=号) 51 后的2个Bit应该是 00 ,所以 (b & 0x3)应该为0
		        			return null;
		        		}else{
		        			byte[] tmp = new byte[r * 3 + 2];
		        			System.arraycopy(buf, 0, tmp, 0, r * 3);
		        			tmp[j++] = (byte) ((b1 << 2) | (b2 >> 4));
		        			tmp[j] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
		        			result = tmp;
		        		}
		            }
	        		
	        	}
	        }
    	}
		return result;
	}
	
	private static boolean isPad(char b){
		boolean result=false;
		switch (b) {
		case '=':
			result=true;
			break;
		}
		return result;
	}
	
	//判断是否为base64字符
	private static boolean isBase64Char(char b){
		boolean result=false;
		switch (b) {
		case 'A':
		case 'B':
		case 'C':
		case 'D':
		case 'E':
		case 'F':
		case 'G':
		case 'H':
		case 'I':
		case 'J':
		case 'K':
		case 'L':
		case 'M':
		case 'N':
		case 'O':
		case 'P':
		case 'Q':
		case 'R':
		case 'S':
		case 'T':
		case 'U':
		case 'V':
		case 'W':
		case 'X':
		case 'Y':
		case 'Z':
		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
		case 'g':
		case 'h':
		case 'i':
		case 'j':
		case 'k':
		case 'l':
		case 'm':
		case 'n':
		case 'o':
		case 'p':
		case 'q':
		case 'r':
		case 's':
		case 't':
		case 'u':
		case 'v':
		case 'w':
		case 'x':
		case 'y':
		case 'z':
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
		case '+':
		case '/':
			result=true;
			break;
		default:
			break;
		}
		// The switch result is tested first, so DECODE_TABLE is indexed only for characters
		// already known to be below 128. decode relies on this before it indexes the table with
		// c1–c4.
		return  result && DECODE_TABLE[b] != -1;
	}

}
