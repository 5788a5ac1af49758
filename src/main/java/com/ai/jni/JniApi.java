/*
 * Declares the Java side of functions in the aijni native library, which the static initializer
 * loads when the class is first used so that the native methods can bind. Most methods are native,
 * so their behavior lives in that library; init_dev, decodeAESbyComm and encodeAESbyComm instead
 * forward to static methods of AiJniNative. Instances hold no fields, so each call depends only on
 * its arguments and the native side.
 */
package com.ai.jni;

public class JniApi {

    static {
        // Runs before any method of the class can be called; if it throws, the class fails to
        // initialise and none of its methods can be used.
        AiJniNative.loadLibrary("aijni");
    }
    public native String unimplementedStringFromJNI();
    public native String teststringFromJNI();
    public native String[] testgetStrings(int aa, String bb);
    public native byte[] testxOr(byte[] input);
    /**
     * Not native: returns whatever AiJniNative.init_dev gives for n, as an array of byte arrays.
     */
    public byte[][] init_dev(int n) { return AiJniNative.init_dev(n); }
    public native byte[] get_dev(byte[] brd,byte[] tag);
    public native byte[] get_devbyAccount(byte[] acct,byte[] dev_key);
    public native byte[] decodeAES(byte[] in,byte[] dev_key);
    public native byte[] decodeAESbyAccount(byte[] in,byte[] acct,byte[] dev_key);
    public byte[] decodeAESbyComm(byte[] in,byte[] acct) { return AiJniNative.decodeAESbyComm(in, acct); }
    public native byte[] encodeAES(byte[] in,byte[] dev_key,byte[] flag);
    public native byte[] encodeAESbyAccount(byte[] in,byte[] dev_key,byte[] acct,byte[] flag);
    public native byte[] encodeAES2(byte[] in);
    public byte[] encodeAESbyComm(byte[] in) { return AiJniNative.encodeAESbyComm(in); }
    public native byte[] encodeRSAPubKey(byte[] in);
    public native byte[] decodeRSAPubKey(byte[] in);
    public native String md5(byte[] object);
    public native byte[] get_account(byte[] ver,byte[] code);

    public native byte[] testencodeByRSAPubKey(byte[] input, byte[] pubKey);
    public native byte[] testdecodeByRSAPubKey(byte[] input, byte[] pubKey);
    public native byte[] testencodeByRSAPrivateKey(byte[] input, byte[] priKey);
    public native byte[] testdecodeByRSAPrivateKey(byte[] input, byte[] priKey);
    public native byte[] testsignByRSAPubKey(byte[] input);
    public native byte[] testsignByRSAPrivateKey(byte[] input, byte[] priKey);
    public native int testverifyByRSAPubKey(byte[] input);
    /**
     * Overloads the one-argument testverifyByRSAPubKey with a key and a signature; both return an
     * int from native code.
     */
    public native int testverifyByRSAPubKey(byte[] input, byte[] pubKey, byte[] sign);

    public native byte[] testcrypt(byte[] input, long sTime, int size);

    public native byte[] testencodeByAES(byte[] input, byte[] aesKey);
    public native byte[] testdecodeByAES(byte[] input, byte[] aesKey);

}
