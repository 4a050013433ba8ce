/*
 * Exchanges encrypted, gzip-compressed payloads with a server over HTTP, through one shared
 * instance that holds a Context. post and fetchResult follow the same path: check the arguments,
 * get a connection from NetworkUtils.openConnection, encrypt the UTF-8 payload with AesCipher,
 * gzip it and write it as the body, then make up to two attempts to get status 200. The body is
 * then gunzipped, decrypted and turned into text; fetchResult also uses response headers to split
 * it into text and binary parts in a DataHolder. The static helpers do the gzip work for both.
 */
package com.cyvalio.sdk.device;

import android.content.Context;

import com.cyvalio.sdk.model.DataHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ConfigFetcher {
    private static ConfigFetcher instance = null;

    private Context context;
    /**
     * Used as both the connect and the read timeout of every connection this class opens.
     */
    private static int timeoutMs = 15000;

    private ConfigFetcher(Context ctx) {
        context = ctx;

    }

    /**
     * The Context from the first call is kept for the life of the process; the ctx passed to any
     * later call is ignored.
     */
    public synchronized static ConfigFetcher getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConfigFetcher(ctx);
        }
        return instance;
    }

    /**
     * Copies until the input reports end of stream. The input is left open, but closing the gzip
     * stream also closes outstream.
     */
    public static void gzipStream(InputStream instream, OutputStream outstream) throws IOException {
        // 使用Gzip流
        GZIPOutputStream gout = new GZIPOutputStream(outstream);
        byte[] buf = new byte[1024];
        int len;
        while ((len = instream.read(buf, 0, buf.length)) != -1) {
            gout.write(buf, 0, len);
        }
        // finish writes the gzip trailer, and without the trailer the output could not be fully
        // decompressed.
        gout.finish();// 这句话要有，就是结束gzip。
        gout.close();
    }

    /**
     * Even an empty body gives a non-empty result, because gzip always writes a header and a
     * trailer. The bytes are read after gzipStream has closed the stream, which
     * ByteArrayOutputStream allows.
     */
    public static byte[] gzipBytes(byte[] body) throws IOException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(body);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        gzipStream(inStream, outStream);
        byte[] result = outStream.toByteArray();
        outStream.flush();
        outStream.close();
        inStream.close();
        return result;
    }

    /**
     * Gives null for null input or any IOException, including data that is not in gzip format. On
     * success, closing the gzip reader also closes the compressed stream.
     */
    public static byte[] gunzip(InputStream compressed) {
        if (compressed == null)
            return null;

        try {
            GZIPInputStream zip = new GZIPInputStream(compressed);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int count;
            while ((count = zip.read(buff)) > 0) {
                out.write(buff, 0, count);
            }
            Logger.logDebug("Unzip -> done");
            zip.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            Logger.logError("unzip_error", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Reads to end of stream and decodes with the platform default charset. Any exception throws
     * away what was read and gives null, and the stream is not closed here.
     */
    public String readString(InputStream inputStream) {
        if (inputStream == null)
            return null;

        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            return new String(result.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives null on blank arguments, no connection, a request body that could not be sent, no 200
     * after two attempts, or a body that fails to unzip, decrypt or decode as UTF-8.
     */
    public String post(String urlStr, String data2send) {
        // Blank means empty after trim, so a payload of only spaces is rejected.
        if (urlStr == null || urlStr.trim().equals("") || data2send == null || data2send.trim().equals(""))
            return null;

        HttpURLConnection conn = NetworkUtils.openConnection(context, urlStr, timeoutMs);
        if (conn == null)
            return null;

        byte[] zipData2send = null;
        OutputStream outStream = null;
        try {
            // The payload is encrypted first and the ciphertext is then compressed, so the
            // response is undone in reverse order: gunzip, then decrypt.
            byte[] enData2send = AesCipher.encrypt(data2send.getBytes("utf-8"));
            zipData2send = gzipBytes(enData2send);

            outStream = conn.getOutputStream();
            outStream.write(zipData2send);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        int status = 0;
        InputStream returned = null;
        int retry = 0;
        // Makes at most two attempts. A non-200 status or an exception on the first attempt leads
        // to a 2000 ms pause and one more try, and if the second attempt fails too, returned stays
        // null. An interrupt during the pause ends the call with null.
        for (; ; ) {
            try {
                conn.connect();
                status = conn.getResponseCode();
                Logger.logDebug("status == " + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    returned = conn.getInputStream();
                    Map<String, List<String>> headerFields = conn.getHeaderFields();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            retry++;
            if (retry == 2) {
                break;
            } else {
                try {
                    Thread.sleep(2000);
                }
                catch (InterruptedException e) {
                    return null;
                }
            }
        }

        // The request stream is closed only after a 200 response arrives or both attempts have
        // failed.
        if (outStream != null) {
            try {
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        byte[] rawReturned = null;
        byte[] decReturned = null;
        String result = null;
        // Each stage runs only if the one before it produced data, so a failed unzip or decrypt
        // leaves result null. The connection is disconnected in both branches.
        if (returned != null) {
            Logger.logDebug("start to unzip ");
            rawReturned = gunzip(returned);
            Logger.logDebug("start to decrypt ");
            if (rawReturned != null)
                decReturned = AesCipher.decrypt(rawReturned);

            if (decReturned != null)
                try {
                    result = new String(decReturned, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            if (returned != null)
                try {
                    returned.close();
                } catch (Exception e) {
                }

            if (conn != null)
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
        } else {
            conn.disconnect();
        }
        return result;
    }

    /**
     * Same exchange as post, but the decrypted body is split by response headers into text and
     * binary data. Gives null when the request body could not be sent or nothing was decrypted.
     */
    public DataHolder fetchResult(String urlStr, String data2send) {
        if (urlStr == null || urlStr.trim().equals("") || data2send == null || data2send.trim().equals(""))
            return null;

        HttpURLConnection conn = NetworkUtils.openConnection(context, urlStr, timeoutMs);
        if (conn == null)
            return null;

        byte[] zipData2send = null;
        OutputStream outStream = null;
        try {
            byte[] enData2send = AesCipher.encrypt(data2send.getBytes("utf-8"));
            zipData2send = gzipBytes(enData2send);

            outStream = conn.getOutputStream();
            outStream.write(zipData2send);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        int status = 0;
        InputStream returned = null;
        Map<String, List<String>> headerFields = null;
        int retry = 0;
        // Same two-attempt loop as post, but the headers are kept along with the body stream
        // because they are used below to split the body.
        for (; ; ) {
            try {
                conn.connect();
                status = conn.getResponseCode();
                Logger.logDebug("status == " + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    headerFields = conn.getHeaderFields();
                    returned = conn.getInputStream();
                    break;
                }
            } catch (Exception e) {
            }

            retry++;
            if (retry == 2) {
                break;
            } else {
                try {
                    Thread.sleep(2000);
                }
                catch (InterruptedException e) {
                    return null;
                }
            }
        }

        byte[] rawReturned = null;
        byte[] decReturned = null;
        DataHolder dataHolder = null;
        String result = null;
        if (returned != null) {
            Logger.logDebug("start to unzip ");
            rawReturned = gunzip(returned);
            Logger.logDebug("start to decrypt ");
            if (rawReturned != null)
                decReturned = AesCipher.decrypt(rawReturned);

            if (decReturned != null)
                try {
                    dataHolder = new DataHolder();

                    List<String> jsonStrIndex = null;
                    List<String> binaryStrIndex = null;
                    // Each header value has the form from=len, a byte offset and a length into the
                    // decrypted body. Only the first value of each header is read.
                    if (headerFields != null) {
                        jsonStrIndex = headerFields.get("JsonStringIndex");
                        binaryStrIndex = headerFields.get("DynaInnerBinaryIndex");
                    }

                    String[] indexes = null;
                    // If the text header is present but malformed or out of range, the text stays
                    // null; the whole body becomes the text only when the header is absent. The
                    // slice uses the platform default charset. Example: a value of 10=25 on a
                    // 40-byte body gives bytes 10 to 34.
                    if (jsonStrIndex != null && jsonStrIndex.size() > 0) {
                        indexes = jsonStrIndex.get(0).split("=");
                        if (indexes.length == 2) {
                            // A part that is not a number makes parseInt throw
                            // NumberFormatException, and the catch below does not handle it, so
                            // the exception leaves this method.
                            int from = Integer.parseInt(indexes[0]);
                            int len = Integer.parseInt(indexes[1]);
                            if (isWithin(from, len, decReturned.length))
                                result = new String(decReturned, from, len);
                        }
                    } else {
                        result = new String(decReturned, "utf-8");
                    }

                    // The binary slice is copied into a new array of exactly len bytes before it
                    // is handed to the holder.
                    if (binaryStrIndex != null && binaryStrIndex.size() > 0) {
                        indexes = binaryStrIndex.get(0).split("=");
                        if (indexes.length == 2) {
                            int from = Integer.parseInt(indexes[0]);
                            int len = Integer.parseInt(indexes[1]);
                            if (isWithin(from, len, decReturned.length)) {
                                byte[] data = new byte[len];
                                System.arraycopy(decReturned, from, data, 0, len);
                                dataHolder.setData(data);
                            }
                        }
                    }

                    dataHolder.setText(result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
        }
        // A DataHolder is returned whenever decryption produced bytes, even if its text and data
        // are both null.
        conn.disconnect();
        return dataHolder;
    }

    private static boolean isWithin(int from, int len, int total) {
        // Comparing from with total - len avoids overflow in from + len. Example: from =
        // Integer.MAX_VALUE, len = 1, total = 40 would wrap the sum negative, while 39 < MAX_VALUE
        // fails as it should. With len and total non-negative, total - len cannot overflow.
        return from >= 0 && len >= 0 && from <= total - len;
    }

}
