/*
 * Variant of AesCipher that decrypts each run in ECB mode without an IV. It derives its key with
 * the salt in the opposite byte order and wrapping mod 256, and keeps the inherited encryption.
 */
package com.privalix.command;

import com.privalix.bluetooth.LoggerUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEcbCipher extends AesCipher {
    public AesEcbCipher() {
    }

    @Override
    public byte[] doDecrypt(byte[] data, byte[] aesKey, byte[] ivKey, int start, int length) {
        byte[] thisBlock = new byte[length];
        System.arraycopy(data, start, thisBlock, 0, length);

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "A+ES");
            // No IV is passed, so ivKey plays no part in decryption here.
            cipher.init(2, secretKeySpec);
            byte[] decrypt = cipher.doFinal(thisBlock);
            return decrypt;
        } catch (Exception ignored) {
            LoggerUtil.e("B", "doDecrypt2: " + ignored.getMessage());
            return null;
        }
    }

    @Override
    public void updateKey() {
        this.key = new byte[16];
        this.ivKey = new byte[16];
        if (this.rawKey != null && this.rawIvKey != null) {
            for (int i = 0; i < 16; ++i) {
                // With a salt set from an address, salt[5 - i] walks it back into address order,
                // so key[0] adds the first address pair. Sums wrap mod 256, so 240 + 32 = 272
                // gives 16.
                if (this.salt != null && i < this.salt.length) {
                    this.key[i] = (new Byte((byte) ((this.rawKey[i] + this.salt[5 - i]) % 256)));
                    this.ivKey[i] = (new Byte((byte) ((this.rawIvKey[i] + this.salt[5 - i]) % 256)));
                } else {
                    this.key[i] = (byte) ((byte) this.rawKey[i] & 255);
                    this.ivKey[i] = (byte) ((byte) this.rawIvKey[i] & 255);
                }
            }

        }
    }
}
