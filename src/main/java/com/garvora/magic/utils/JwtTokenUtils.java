/*
 * Builds a signed token for a user. The user key, nickname, avatar and a fixed short name go into
 * a JwtBean; the string from its logInfo() becomes the payload, which is signed with HMAC-SHA256
 * under a fixed key and serialized to the compact JWS form. A signing failure gives null instead
 * of a token.
 */
package com.garvora.magic.utils;

import com.garvora.magic.models.JwtBean;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;

/**
 * 描述：生成Token
 */
public class JwtTokenUtils {

    // 客户id
    private static final String SHORT_NAME = "YOUR_SHORT_NAME";
    // 密钥
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * @param key      用户 id
     * @param nickname 用户昵称
     * @param avatar   用户头像
     * @return 生成Token
     */
    public static String createToken(String key, String nickname, String avatar) {
        // Stays null whenever signing throws, so callers must handle a null token.
        String token = null;
        try {
            final JwtBean jwtBean = new JwtBean();
            jwtBean.userKey = key;
            jwtBean.name = nickname;
            jwtBean.headImgUrl = avatar;
            jwtBean.shortName = SHORT_NAME;
            // The payload is whatever logInfo() returns, used unchanged.
            Payload payload = new Payload(jwtBean.logInfo());
            // For HS256, MACSigner needs a key of at least 256 bits and otherwise throws a
            // JOSEException, which the catch below turns into a null result.
            JWSObject jwsObject = new JWSObject(new JWSHeader(JWSAlgorithm.HS256), payload);
            // Apply the HMAC
            jwsObject.sign(new MACSigner(SECRET_KEY.getBytes()));
            // Serialize to compact form
            token = jwsObject.serialize();
        } catch (JOSEException e) {
            // AppLogger does nothing, so a failure shows only as the null return value.
            AppLogger.logError("Couldn't sign JWS object: " + e.getMessage());
        }
        return token;
    }
}
