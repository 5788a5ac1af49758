/*
 * Shared helpers for the VOD screen tests. waitFor advances Robolectric's main looper while real
 * threads such as network calls progress. fetch and text read paths from StandInServer.
 * cacheSecondInfo fills Main_model.Second_Info as the home screen would. genres and ids compute
 * expected screen contents from Catalog.PROGRAMMES, keeping its order.
 */
package com.nornenix.activity;

import com.calvemex.android.model.Main_model;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.crypto.AesDecryptor;
import app.util.Md5Hasher;
import server.Catalog;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the VOD screen tests: waiting on the main looper, reading the stand-in server, expected data. */
final class VodTestSupport {

    private VodTestSupport() {
    }

    /** Runs the main looper until done holds (asked once a round: it may take what it looks at). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The condition is checked before each round and its result kept in ok, for at most 1000
        // rounds of 50 ms of looper time plus a 20 ms real sleep (about 20 s of real time).
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One last idle runs whatever the final state change posted, before the caller asserts.
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", ok);
    }

    static byte[] fetch(String path) throws Exception {
        // Starting the server here lets callers fetch outside a test's @Before, as home() and
        // cacheSecondInfo do.
        StandInServer.start();
        try (InputStream in = new URL(StandInServer.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    static String text(String path) throws Exception {
        return new String(fetch(path), StandardCharsets.UTF_8);
    }

    /** Caches the second-level info of a class as the home screen does, decrypted with the app's own key. */
    static void cacheSecondInfo(int classId) throws Exception {
        String body = text("/vod/second/" + classId + "_US.txt");
        // The key is characters 8 to 23 (16 hex characters) of the MD5 hex of ApiConfig.keySeed.
        Main_model.Second_Info.put(classId, AesDecryptor.decryptAes(body, Md5Hasher.md5Hex(ApiConfig.keySeed).substring(8, 24)));
    }

    /** The genres of a class in the order the server lists them (its left categories). */
    static List<String> genres(int classId) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        // The LinkedHashSet keeps first-seen order and drops repeats, so genres A, B, A give [A,
        // B].
        for (Catalog.Programme p : Catalog.PROGRAMMES) if (p.classId == classId) out.add(p.genre);
        return new ArrayList<>(out);
    }

    /**
     * Ids of a class's programmes in catalogue order; a null genre keeps every programme of the
     * class.
     */
    static List<Integer> ids(int classId, String genre) {
        List<Integer> out = new ArrayList<>();
        for (Catalog.Programme p : Catalog.PROGRAMMES) {
            if (p.classId == classId && (genre == null || p.genre.equals(genre))) out.add(p.id);
        }
        return out;
    }
}
