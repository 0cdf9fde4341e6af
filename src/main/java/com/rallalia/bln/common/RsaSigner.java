/*
 * Signs text with an RSA private key supplied as Base64 PKCS#8 text. It uses SHA1withRSA over the
 * text's UTF-8 bytes and returns the signature as Base64, both conversions going through
 * Base64Codec.
 */
package com.rallalia.bln.common;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String sign(String message,String keyString)
	{
		String url = null;
		try
		{
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(keyString));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey key = keyFactory.generatePrivate(keySpec);

			Signature sign = Signature.getInstance("SHA1WithRSA");
			sign.initSign(key);
			sign.update(message.getBytes("UTF-8"));

			byte[] signature = sign.sign();
		    url = Base64Codec.encode(signature);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return url;
	}
}
