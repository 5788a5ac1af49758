/* Part of the Tordarel P2P SDK stand-in (see P2PTrans): the bencode format of torrent files. */
package cn.tordarel.p2ptrans;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Bencode {

    private final byte[] data;
    private int pos;

    private Bencode(byte[] data) {
        this.data = data;
    }

    /** Strings come back as byte[], integers as Long, lists as List, dictionaries as a sorted Map. */
    static Object decode(byte[] data) {
        return new Bencode(data).next();
    }

    private Object next() {
        byte c = data[pos];
        if (c == 'i') {
            int end = indexOf('e', ++pos);
            long v = Long.parseLong(new String(data, pos, end - pos, StandardCharsets.US_ASCII));
            pos = end + 1;
            return v;
        }
        if (c == 'l') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (data[pos] != 'e') list.add(next());
            pos++;
            return list;
        }
        if (c == 'd') {
            pos++;
            Map<String, Object> map = new TreeMap<>();
            while (data[pos] != 'e') map.put(new String((byte[]) next(), StandardCharsets.UTF_8), next());
            pos++;
            return map;
        }
        int colon = indexOf(':', pos);
        int len = Integer.parseInt(new String(data, pos, colon - pos, StandardCharsets.US_ASCII));
        byte[] s = new byte[len];
        System.arraycopy(data, colon + 1, s, 0, len);
        pos = colon + 1 + len;
        return s;
    }

    private int indexOf(char ch, int from) {
        for (int i = from; i < data.length; i++) if (data[i] == ch) return i;
        throw new IllegalArgumentException("bad bencode");
    }

    static byte[] encode(Object o) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, o);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Object o) {
        if (o instanceof Number) {
            out.write('i');
            byte[] b = String.valueOf(((Number) o).longValue()).getBytes(StandardCharsets.US_ASCII);
            out.write(b, 0, b.length);
            out.write('e');
        } else if (o instanceof List) {
            out.write('l');
            for (Object e : (List<?>) o) write(out, e);
            out.write('e');
        } else if (o instanceof Map) {
            out.write('d');
            for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) o).entrySet()) {
                write(out, String.valueOf(e.getKey()).getBytes(StandardCharsets.UTF_8));
                write(out, e.getValue());
            }
            out.write('e');
        } else {
            byte[] s = o instanceof byte[] ? (byte[]) o : String.valueOf(o).getBytes(StandardCharsets.UTF_8);
            byte[] len = (s.length + ":").getBytes(StandardCharsets.US_ASCII);
            out.write(len, 0, len.length);
            out.write(s, 0, s.length);
        }
    }
}
