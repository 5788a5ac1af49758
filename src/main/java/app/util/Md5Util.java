/*
 * Computes MD5 hashes as lower-case hex, for whole files and for strings. fileMd5 memory-maps the
 * file read-only in consecutive chunks and feeds them to one digest in file order, then
 * hex-encodes it. stringMd5 hashes a string's bytes in the default charset.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Mapped chunks of the file hashed last, in file order; chunkCount is the number of entries.
     */
    public static MappedByteBuffer byteBuffer[];  
    public static int chunkCount = 0;

    /**
     * Returns the file's MD5 as 32 lower-case hex characters. Each call overwrites the chunk
     * buffers and chunk count held in the static byteBuffer and chunkCount.
     */
    public static String fileMd5(File file) {
        StringBuffer md5buf = null;
        FileChannel ch = null;

        try {
            char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

            FileInputStream fs = new FileInputStream(file);
            ch = fs.getChannel();
            long size = ch.size();
            // the file is mapped in chunks of at most Integer.MAX_VALUE bytes
            final long MappedLen = Integer.MAX_VALUE;
            double tmp = size;
            // Chunk count is size over chunk length, rounded up. A 5,000,000,000-byte file gives
            // 2.33, so 3 chunks; an empty file gives 0 chunks and the digest of no input.
            double e = tmp / MappedLen;
            chunkCount = (int) Math.ceil(e);

            long position = 0;
            long currLen =  MappedLen;
            byteBuffer = new MappedByteBuffer[chunkCount];
            for (int i = 0; i < chunkCount; i++) {
                long leftLen = size - position;
                // Every chunk except the last is full length; the last takes the remainder, which
                // is 705,032,706 bytes in the example above.
                if (leftLen >= MappedLen) {
                    currLen = MappedLen;
                } else {
                    currLen = leftLen;
                }

                byteBuffer[i] = ch.map(FileChannel.MapMode.READ_ONLY,
                        position, currLen);
                position += currLen;
            }

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (int i = 0; i < chunkCount; i++) {
                // Updating with each buffer in order digests the file's bytes in sequence.
                md5.update(byteBuffer[i]);
            }
            byte[] buf = md5.digest();
            int len = buf.length;
            md5buf = new StringBuffer(len * 2);
            for (int k = 0; k < len; k++) {
                int n = buf[k];
                // Adding 256 turns the signed byte into 0..255, and its high and low nibbles index
                // hexChars; -86 becomes 170, which gives 'a' then 'a'.
                if (n < 0)
                    n = 256 + n;
                int d1 = (n & 0xf0) >> 4;
                int d2 = (n & 0xf);
                md5buf.append(hexChars[d1]);
                md5buf.append(hexChars[d2]);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            // Closing the channel also closes the stream it came from.
            if (ch != null) {
                try {
                    ch.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A file that can't be read gives an empty string, which matches no expected hash.
        return md5buf == null ? "" : md5buf.toString();
    }

    /**
     * Digests the string's bytes in the default charset; returns an empty string when MD5 is
     * unavailable.
     */
    public static String stringMd5 (String str) {
        
        if(str.equals(null))
            return "";
        
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
           return "";
        } 

        byte[] byteArray = messageDigest.digest();

        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < byteArray.length; i++) {           
            // 0xFF & byte gives 0..255; one-digit results such as 7 get a leading 0, so each byte
            // gives two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }

        return md5StrBuff.toString();
    }
}
