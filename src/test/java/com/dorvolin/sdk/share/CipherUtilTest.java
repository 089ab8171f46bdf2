package com.dorvolin.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipherUtilTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Test
    public void configDataDecryptsAndAConfigThatDoesNotDecryptGivesNull() throws Exception {
        String json = "{\"sswl\":{\"appId\":\"1001\"}}";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        String data = Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        assertEquals(json, CipherUtil.getInstance().decrypt(data, KEY, IV));
        assertNull(CipherUtil.getInstance().decrypt(data, "fedcba9876543210", IV));
        assertNull(CipherUtil.getInstance().decrypt(data, "CONFIG_KEY_PLACEHOLDER", "CONFIG_IV_PLACEHOLDER"));
    }
}
