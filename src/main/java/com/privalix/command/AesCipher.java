/*
 * Encrypts and decrypts packets in place with AES under a 16-byte key and IV derived from raw
 * arrays and an optional six-byte address salt. setKey and each setSalt overload end in updateKey,
 * so the derived arrays follow the latest inputs. encrypt and decrypt then run doEncrypt and
 * doDecrypt over whole short packets or over the first and last 16 bytes of longer ones.
 */
package com.privalix.command;

import com.privalix.bluetooth.LoggerUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static final String ALGORITHM = "A+ES";
    /**
     * Static, so each constructor call resets it for all instances; doEncrypt and doDecrypt read
     * it at call time.
     */
    public static String alg = "4145532F4342432F4E6F50616464696E67";


    public int[] rawKey = null;
    public int[] rawIvKey = null;
    public byte[] key = null;
    public byte[] ivKey = null;
    /**
     * Six address bytes in reverse order, or null for no salt.
     */
    public int[] salt = null;

    public void setSalt() {
        this.salt = null;
        this.updateKey();
    }

    public void setSalt(String addr) {
        // Dashed addresses throw Error, as does any form that doesn't give six colon-separated
        // parts. A 12-character string without colons is first split into six two-character pairs.
        if (addr.contains("-")) {
            throw new Error("Invalid Data");
        } else {
            String salt;
            if (!addr.contains(":") && addr.length() == 12) {
                String output = addr.substring(0, 2) + ":" + addr.substring(2, 4) + ":" + addr.substring(4, 6) + ":" + addr.substring(6, 8) + ":" + addr.substring(8, 10) + ":" + addr.substring(10, 12);
                salt = output;
            } else {
                salt = addr;
            }

            String[] split = salt.split(":");
            if (split.length != 6) {
                throw new Error("Invalid Data");
            } else {
                this.salt = new int[6];

                for (int i = 0; i < 6; ++i) {
                    // Reversed, so pair 0 lands in salt[5] and pair 5 in salt[0].
                    this.salt[5 - i] = Integer.parseInt(split[i], 16);
                }

                this.updateKey();
            }
        }
    }

    public void setSalt(int[] salt) {
        this.salt = salt;
        this.updateKey();
    }

    public AesCipher() {
        alg = "AES/CBC/NoPadding";
    }

    /**
     * For example, byte -1 becomes 255.
     */
    public int[] convertBytesToUInts(byte[] bytes) {
        int[] res = new int[bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            res[i] = bytes[i] & 255;
        }

        return res;
    }

    /**
     * Longer packets are decrypted last 16 bytes first, then the first 16, which undoes encrypt's
     * order. For 20 bytes, encrypt transforms 0..15 and then 4..19, which include already
     * encrypted bytes, so 4..19 must be restored first. A failed short packet returns null.
     */
    public byte[] decrypt(byte[] data) {
        byte[] decodeData;
        if (data != null && data.length <= 16) {
            decodeData = this.doDecrypt(data, this.key, this.ivKey, 0, data.length);
            if (decodeData == null) {
                LoggerUtil.e("*******", "decrypt null");
                System.arraycopy(data, 0, data, 0, data.length);
                return null;
            } else {
                System.arraycopy(decodeData, 0, data, 0, data.length);
            }
        } else {
            decodeData = this.doDecrypt(data, this.key, this.ivKey, data.length - 16, 16);
            if (decodeData.length >= 16) {
                for (int i = 0; i < 16; ++i) {
                    data[data.length - 16 + i] = decodeData[i];
                }
            }

            decodeData = this.doDecrypt(data, this.key, this.ivKey, 0, 16);
            if (decodeData.length >= 16) {
                for (int i = 0; i < 16; ++i) {
                    data[i] = decodeData[i];
                }
            }
        }

        return data;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE; any exception is logged and returned as null.
     */
    public byte[] doDecrypt(byte[] data, byte[] aesKey, byte[] ivKey, int start, int length) {
        byte[] thisBlock = new byte[length];
        System.arraycopy(data, start, thisBlock, 0, length);

        try {
            Cipher cipher = Cipher.getInstance(alg);
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
            cipher.init(2, secretKeySpec, new IvParameterSpec(ivKey));
            byte[] decrypt = cipher.doFinal(thisBlock);
            return decrypt;
        } catch (Exception ignored) {
            LoggerUtil.e("A", "doDecrypt2: " + ignored.getMessage());
            return null;
        }
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Each call starts a fresh cipher from the same IV, so the two
     * runs in encrypt aren't chained.
     */
    public byte[] doEncrypt(byte[] data, byte[] aesKey, byte[] ivKey, int start, int length) {
        byte[] thisBlock = new byte[length];
        System.arraycopy(data, start, thisBlock, 0, length);

        try {
            Cipher cipher = Cipher.getInstance(alg);
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "A+ES");
            cipher.init(1, secretKeySpec, new IvParameterSpec(ivKey));
            byte[] decrypt = cipher.doFinal(thisBlock);
            return decrypt;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the same array it changed. When a packet of up to 16 bytes fails, it returns null
     * and leaves data untouched.
     */
    public byte[] encrypt(byte[] data) {
        int length = data.length;
        byte[] aesDataBlock;
        byte[] aesKey;
        byte[] ivKey;
        aesKey = this.key;
        ivKey = this.ivKey;
        if (length <= 16) {
            aesDataBlock = this.doEncrypt(data, aesKey, ivKey, 0, data.length);
            if (aesDataBlock == null) {
                return null;
            }
            System.arraycopy(aesDataBlock, 0, data, 0, data.length);
        } else {
            aesDataBlock = this.doEncrypt(data, aesKey, ivKey, 0, 16);

            System.arraycopy(aesDataBlock, 0, data, 0, 16);
            aesDataBlock = this.doEncrypt(data, this.key, this.ivKey, data.length - 16, 16);

            System.arraycopy(aesDataBlock, 0, data, data.length - 16, 16);
        }

        return data;
    }

    public byte[] getmIVKey() {
        return this.ivKey;
    }

    public byte[] getmKey() {
        return this.key;
    }

    public int[] getmRawIVKey() {
        return this.rawIvKey;
    }

    public int[] getmRawKey() {
        return this.rawKey;
    }

    public int[] getmSalt() {
        return this.salt;
    }

    public void setKey(int[] key, int[] iv) {
        this.rawKey = key;
        this.rawIvKey = iv;
        this.updateKey();
    }

    /**
     * Both raw arrays need at least 16 entries; until both are set, the fresh arrays stay
     * unfilled.
     */
    public void updateKey() {
        this.key = new byte[16];
        this.ivKey = new byte[16];
        if (this.rawKey != null && this.rawIvKey != null) {
            for (int i = 0; i < 16; ++i) {
                if (this.salt != null && i < 6) {
                    // Salted bytes wrap mod 255, so raw 240 plus salt 32 is 272, giving 17; other
                    // positions keep the raw value's low byte.
                    this.key[i] = (new Byte((byte) ((this.rawKey[i] + this.salt[i]) % 255)));
                    this.ivKey[i] = (new Byte((byte) ((this.rawIvKey[i] + this.salt[i]) % 255)));
                } else {
                    this.key[i] = (byte) ((byte) this.rawKey[i] & 255);
                    this.ivKey[i] = (byte) ((byte) this.rawIvKey[i] & 255);
                }
            }

        }
    }


}
