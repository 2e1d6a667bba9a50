/*
 * Holds two native contexts as opaque long handles: a dh context for key agreement and an AES
 * context for ciphering, where 0 means no context. A caller creates the dh context with dhCreate
 * and sends getPublicKey's bytes to its peer. It passes the peer's key to createKeyPair, reads
 * getSecretKey and feeds that key to encryptorCreate. The encrypt and decrypt overloads then use
 * the AES handle on byte arrays, or rewrite a whole file in place. destroy releases whichever
 * handles are set; only destroy and aesEnable are synchronized.
 */
package com.zennolor.psn.android.videointercom.model;

import android.content.Context;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class SimpleSecurity {
    private static final String TAG = "SimpleSecurity";

    /**
     * Size in bytes of the arrays that getPublicKey and getSecretKey allocate for the native code
     * to fill.
     */
    public static final int KEY_LEN = 128;

    /**
     * Handle returned by dhCreateReference and passed to every dh native call; 0 when none has
     * been created or it has been released.
     */
    private long mDhNative;
    /**
     * Handle returned by aesCreateReference and passed to aesEncrypt and aesDecrypt; 0 when
     * absent, which is what aesEnable tests.
     */
    private long mAesNative;

    public SimpleSecurity() {
        if (DPLog.IS) DebugLog.d(TAG, "SimpleSecurity", "public-key SimpleSecurity() constructor called");

        mDhNative = 0;
        mAesNative = 0;
    }

    /**
     * Each handle is disposed only when non-zero and is then zeroed, so calling destroy twice
     * makes no second native call.
     */
    public synchronized void destroy() {
        if (DPLog.IS) DebugLog.d(TAG, "SimpleSecurity", "public-key destroy() mDhNative:" +  mDhNative + ", mAesNative:" + mAesNative);

        if (mDhNative != 0) {
            dhDisposeReference(mDhNative);
            mDhNative = 0;
        }
        if (mAesNative != 0) {
            aesDisposeReference(mAesNative);
            mAesNative = 0;
        }
    }

    /**
     * True only while encryptorCreate has stored a non-zero handle that neither encryptorDelete
     * nor destroy has cleared since.
     */
    public synchronized boolean aesEnable() {
        if (DPLog.IS) DebugLog.d(TAG, "SimpleSecurity", "public-key aesEnable() mAesNative:" +  mAesNative);

        return mAesNative != 0;
    }

    /**
     * Any handle already in mDhNative is replaced without being released, so release it with
     * dhDelete or destroy before creating again.
     */
    public void dhCreate() {
        mDhNative = dhCreateReference();
        if (DPLog.IS) DebugLog.d(TAG, "SimpleSecurity", "public-key dhCreate() mDhNative:" +  mDhNative);
    }

    /**
     * Disposes the dh handle without the non-zero check that destroy makes, then clears the field.
     */
    public void dhDelete() {
        if (DPLog.IS) DebugLog.d(TAG, "SimpleSecurity", "public-key dhDelete() called");

        dhDisposeReference(mDhNative);
        mDhNative = 0;
    }

    /**
     * Allocates a fresh KEY_LEN-byte array and has the native code fill it from the context in
     * mDhNative, which dhCreate sets.
     */
    public byte[] getPublicKey() {
        byte[] publicKey = new byte[KEY_LEN];
        dhGetPublicKey(mDhNative, publicKey);
        if (DPLog.IS) {
            StringBuilder text = new StringBuilder();
            // Debug only: two lowercase hex digits per byte; for example, byte -1 is masked to 255
            // and prints as ff.
            for (int i = 0; i < KEY_LEN; i++) {
                text.append(String.format("%02x", publicKey[i] & 0xFF));
            }
            DebugLog.d(TAG, "SimpleSecurity", "public-key getPublicKey() returns " + text);
        }
        return publicKey;
    }

    /**
     * Hands the peer's public key to the native dh context and returns the native status code
     * unchanged, without interpreting it.
     */
    public int createKeyPair(byte[] anotherKey) {
        if (DPLog.IS) {
            StringBuilder text = new StringBuilder();
            if (anotherKey == null) {
                text.append("null");
            } else {
                for (byte b : anotherKey) {
                    text.append(String.format("%02x", b & 0xFF));
                }
            }
            DebugLog.d(TAG, "SimpleSecurity", "public-key createKeyPair(" + text + ") called");
        }

        int result =  dhCreateKeyPair(mDhNative, anotherKey);
        // Unlike the call log above, this line is not guarded by DPLog.IS.
        DebugLog.d(TAG, "SimpleSecurity", "public-key createKeyPair() returns " + result);
        return result;
    }

    /**
     * Copies the agreed key out of the native dh context into a new KEY_LEN-byte array; this is
     * the array that encryptorCreate takes.
     */
    public byte[] getSecretKey() {
        byte[] secretKey = new byte[KEY_LEN];
        dhGetSecretKey(mDhNative, secretKey);
        if (DPLog.IS) {
            // the key material itself is never written to the log
            DebugLog.d(TAG, "SimpleSecurity", "public-key getSecretKey() returns byte[] length " + secretKey.length);
        }

        return secretKey;
    }

    /**
     * Builds the AES context from aesSize and the key and stores its handle; an earlier handle is
     * overwritten, not released.
     */
    public void encryptorCreate(int aesSize, byte[] secretKey) {
        if (DPLog.IS) {
            StringBuilder text = new StringBuilder();
            if (secretKey == null) {
                text.append("null");
            } else {
                // the key material itself is never written to the log
                text.append("byte[] length ").append(secretKey.length);
            }

            DebugLog.d(TAG, "SimpleSecurity", "public-key encryptorCreate(" + aesSize + ", " + text + ") called");
        }
        mAesNative = aesCreateReference(aesSize, secretKey);
    }

    /**
     * Like dhDelete, disposes the handle without checking for 0, then clears it so aesEnable
     * returns false.
     */
    public void encryptorDelete() {
        DebugLog.d(TAG, "SimpleSecurity", "public-key encryptorDelete() called");

        aesDisposeReference(mAesNative);
        mAesNative = 0;
    }

    /**
     * Sizes an output buffer, lets the native code fill it, and returns a copy cut to the length
     * the native call reports. A reported length of 0 yields null.
     */
    public byte[] encrypt(byte[] plain, int plainLength) {
        if (DPLog.IS) {
            StringBuilder text = new StringBuilder();
            if (plain == null) {
                text.append("null");
            } else {
                for (byte b : plain) {
                    text.append(String.format("%02x", b & 0xFF));
                }
            }

            DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt(" + text + ", " + plainLength + ") called");
        }

        // output buffer: at least one block, padded up to the next 16-byte block (a full extra block when aligned)
        int length = 16;
        // Examples: plainLength 20 has remainder 4 and gives 20 + 16 - 4 = 32; plainLength 32
        // gives 48; any length under 16, including 0, keeps 16.
        if (16 <= plainLength) {
            int remainder = plainLength % 16;
            length = (remainder == 0) ? plainLength + 16 : plainLength + 16 - remainder;
        }

        byte[] encrypted = new byte[length];
        // The native call receives plainLength as the input size, not the array's own length.
        int encrypedLength = aesEncrypt(mAesNative, plain, plainLength, encrypted);
        if (encrypedLength == 0) {
            DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt() returns null");
            return null;
        }

        DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt() returns byte[] length " + encrypedLength);
        // Drops the unused tail of the oversized buffer, for example a 48-byte buffer with 32
        // reported bytes returns 32 bytes.
        return Arrays.copyOf(encrypted, encrypedLength);
    }

    /**
     * Same flow as the array encrypt, except the buffer is the input length rounded up to a
     * multiple of 16 rather than grown by an extra block.
     */
    public byte[] decrypt(byte[] encrypted, int encryptedLength) {
        if (DPLog.IS) {
            StringBuilder text = new StringBuilder();
            if (encrypted == null) {
                text.append("null");
            } else {
                for (byte b : encrypted) {
                    text.append(String.format("%02x", b & 0xFF));
                }
            }

            DebugLog.d(TAG, "SimpleSecurity", "public-key decrypt(" + text + ", " + encryptedLength + ") called");
        }

        // output buffer: at least one block, rounded up to a multiple of 16 bytes
        int length = 16;
        // Examples: 48 stays 48, 50 rounds to 64, and anything under 16 gets 16.
        if (16 <= encryptedLength) {
            int remainder = encryptedLength % 16;
            length = (remainder == 0) ? encryptedLength : encryptedLength + 16 - remainder;
        }

        byte[] decrypted = new byte[length];
        int decryptedLength = aesDecrypt(mAesNative, encrypted, encryptedLength, decrypted);
        if (decryptedLength == 0) {
            DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt() returns byte[] length 0");
            return null;
        }

        DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt() returns byte[] length " + decryptedLength);
        return Arrays.copyOf(decrypted, decryptedLength);
    }

    /**
     * Reads the whole file, encrypts it and replaces the file with the ciphertext. A missing or
     * empty file, or a null result from encrypt, leaves the path as it was. I/O errors are
     * printed, not thrown.
     */
    public void encrypt(Context context, String path) {
        DebugLog.d(TAG, "SimpleSecurity", "public-key encrypt(Context, \"" + path + "\") called");

        File file = new File(path);
        FileInputStream fInputStream = null;
        FileOutputStream fOutputStream = null;
        try {
            fInputStream = new FileInputStream(file);
            // The buffer size comes from available(), and a single read call fills it.
            if(fInputStream.available() > 0) {
                int length = fInputStream.available();
                byte[] buff = new byte[length];
                fInputStream.read(buff);
                fInputStream.close();

                byte[] encrypted = encrypt(buff, length);
                if (encrypted == null) {
                    return;
                }

                // The file is deleted only after encryption returned data, then recreated at the
                // same path and filled with the ciphertext.
                file.delete();

                file = new File(path);
                fOutputStream = new FileOutputStream(file);
                fOutputStream.write(encrypted);
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            if (fInputStream != null) {
                try {
                    fInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as the file encrypt overload, but the file is replaced with the output of the
     * array decrypt.
     */
    public void decrypt(Context context, String path) {
        DebugLog.d(TAG, "SimpleSecurity", "public-key decrypt(Context, \"" + path + "\") called");

        File file = new File(path);
        FileInputStream fInputStream = null;
        FileOutputStream fOutputStream = null;
        try {
            fInputStream = new FileInputStream(file);
            if(fInputStream.available() > 0) {
                int length = fInputStream.available();
                byte[] buff = new byte[length];
                fInputStream.read(buff);
                fInputStream.close();

                byte[] decrypted = decrypt(buff, length);
                if (decrypted == null) {
                    return;
                }

                // The file is deleted only once decrypt returned data, then recreated under the
                // same path.
                file.delete();

                file = new File(path);
                fOutputStream = new FileOutputStream(file);
                fOutputStream.write(decrypted);
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            if (fInputStream != null) {
                try {
                    fInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private native long dhCreateReference();
    private native void dhDisposeReference(long dhNative);
    private native void dhGetPublicKey(long dhNative, byte[] publicKey);
    private native void dhGetSecretKey(long dhNative, byte[] secretKey);
    private native int dhCreateKeyPair(long dhNative, byte[] otherPublicKey);

    private native long aesCreateReference(int aesSize, byte[] secretKey);
    private native void aesDisposeReference(long aesNative);
    private native int aesDecrypt(long aesNative, byte[] encrypted, int encryptedSize, byte[] plain);
    private native int aesEncrypt(long aesNative, byte[] plain, int plainSize, byte[] encrypted);
}
