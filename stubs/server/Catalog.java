/* Stand-in server data set (see StandInServer): the programmes, categories and live channels it serves. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Catalog {

    /** A VOD category: the class ids the app names (13 series, 14 movies, 15 variety, 16 kids, 17 sports, 25 anime). */
    public static final class Category {
        public final int id;
        public final String[] genres;

        Category(int id, String... genres) {
            this.id = id;
            this.genres = genres;
        }
    }

    public static final class Episode {
        public final String name;
        public final String url;

        Episode(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    public static final class Programme {
        public final int id;
        public final int classId;
        public final String name;
        public final String genre;
        public final String area;
        public final int year;
        public final String director;
        public final String actors;
        public final String intro;
        public final List<Episode> episodes = new ArrayList<>();

        Programme(int id, int classId, String name, String genre, String area, int year, String director, String actors, String intro) {
            this.id = id;
            this.classId = classId;
            this.name = name;
            this.genre = genre;
            this.area = area;
            this.year = year;
            this.director = director;
            this.actors = actors;
            this.intro = intro;
        }

        /** The poster path on this server. */
        public String pic() {
            return StandInServer.baseUrl() + "/img/poster_" + id + ".png";
        }
    }

    public static final class Channel {
        public final int id;
        public final int typeId;
        public final String typeName;
        public final String name;
        public final String url;

        Channel(int id, int typeId, String typeName, String name, String url) {
            this.id = id;
            this.typeId = typeId;
            this.typeName = typeName;
            this.name = name;
            this.url = url;
        }
    }

    public static final List<Category> CATEGORIES;
    public static final List<Programme> PROGRAMMES;
    public static final List<Channel> CHANNELS;

    static {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(13, "Crime", "Romance", "History"));
        categories.add(new Category(14, "Action", "Comedy", "Drama"));
        categories.add(new Category(15, "Talk", "Music"));
        categories.add(new Category(16, "Cartoon", "Learning"));
        categories.add(new Category(17, "Football", "Tennis"));
        categories.add(new Category(25, "Adventure", "Fantasy"));
        CATEGORIES = Collections.unmodifiableList(categories);

        String[] words = {"Red", "Silent", "Golden", "Last", "Blue", "Hidden", "Winter", "Iron"};
        String[] nouns = {"River", "Harbor", "Empire", "Garden", "Signal", "Road", "Mountain", "Letter"};
        String[] areas = {"China", "Hong Kong", "USA", "Korea"};
        List<Programme> programmes = new ArrayList<>();
        int id = 1000;
        for (Category c : categories) {
            for (int i = 0; i < 12; i++) {
                String name = words[(i + c.id) % words.length] + " " + nouns[i % nouns.length] + " " + (i + 1);
                Programme p = new Programme(++id, c.id, name, c.genres[i % c.genres.length], areas[i % areas.length],
                        2010 + (i * 3 + c.id) % 14, "Director " + (char) ('A' + i), "Actor " + (char) ('K' + i) + ", Actor " + (char) ('L' + i),
                        "The story of " + name + ".");
                int count = c.id == 13 ? 1 : 3 + i % 10;
                for (int e = 1; e <= count; e++) {
                    String url = i % 4 == 3 ? StandInServer.baseUrl() + "/torrent/" + p.id + "_" + e + ".torrent"
                            : i == 5 ? StandInServer.baseUrl().replace("http://", "force://") + "/" + p.id + "_" + e
                            : StandInServer.baseUrl() + "/media/" + p.id + "_" + e + ".mp4";
                    p.episodes.add(new Episode(count == 1 ? "HD" : String.valueOf(e), url));
                }
                programmes.add(p);
            }
        }
        PROGRAMMES = Collections.unmodifiableList(programmes);

        String[] types = {"News", "Sports", "Movies", "Kids", "VIP"};
        List<Channel> channels = new ArrayList<>();
        int cid = 0;
        for (int t = 0; t < types.length; t++) {
            for (int i = 0; i < 6; i++) {
                cid++;
                String kind = i % 3 == 0 ? StandInServer.baseUrl() + "/live/" + cid + ".m3u8" : i % 3 == 1 ? "tvbus://live" + cid : "force://live" + cid;
                channels.add(new Channel(cid, t + 1, types[t], types[t] + " " + (i + 1), kind));
            }
        }
        CHANNELS = Collections.unmodifiableList(channels);
    }

    private Catalog() {
    }

    public static Programme programme(int id) {
        for (Programme p : PROGRAMMES) if (p.id == id) return p;
        return null;
    }

    /** Programmes whose name, its words' initials ("RR" for Red River 1), actors or director contain the keyword (case-insensitive), optionally of one class. */
    public static List<Programme> search(String keyword, int classId) {
        List<Programme> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        for (Programme p : PROGRAMMES) {
            if (classId > 0 && p.classId != classId) continue;
            if (k.isEmpty() || p.name.toLowerCase().contains(k) || initials(p.name).contains(k) || p.actors.toLowerCase().contains(k) || p.director.toLowerCase().contains(k)) out.add(p);
        }
        return out;
    }

    /** The first character of each word of a name, in lower case: "Red River 1" gives "rr1". */
    private static String initials(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.toLowerCase().split(" ")) if (!word.isEmpty()) out.append(word.charAt(0));
        return out.toString();
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }
}
