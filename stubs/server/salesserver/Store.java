// Part of the stand-in for the app's PHP backend (see SalesServer): its in-memory state and data file.
package salesserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend's state: named tables of rows (column → text), read from the
 * editable data file (see stubs/server/data.txt for its format).
 */
final class Store {

    private static final Pattern TODAY = Pattern.compile("today(?:([+-])(\\d+))?");
    private static final Pattern NOW = Pattern.compile("now([+-])(\\d+)([dh])");

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    /** Reads the data file; relative dates (today-3, now-2h) are resolved against the current time. */
    static Store load(Path file) throws IOException {
        Store st = new Store();
        List<Map<String, String>> rows = null;
        String[] header = null;
        int n = 0;
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                rows = st.table(line.substring(1, line.length() - 1).trim());
                header = null;
            } else if (rows == null) {
                throw new IOException(file + ":" + n + ": row outside a [section]");
            } else if (header == null) {
                header = split(line);
            } else {
                String[] cells = split(line);
                if (cells.length > header.length) {
                    throw new IOException(file + ":" + n + ": " + cells.length + " cells, header has " + header.length);
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], i < cells.length ? cell(cells[i]) : "");
                }
                rows.add(row);
            }
        }
        return st;
    }

    /** Cells are separated by tabs; "-" is an empty cell. */
    private static String[] split(String line) {
        return line.split("\t+");
    }

    private static String cell(String c) {
        c = c.trim();
        if (c.equals("-")) return "";
        Matcher m = TODAY.matcher(c);
        if (m.matches()) {
            Calendar cal = Calendar.getInstance();
            if (m.group(1) != null) cal.add(Calendar.DAY_OF_MONTH, signed(m.group(1), m.group(2)));
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
        }
        m = NOW.matcher(c);
        if (m.matches()) {
            Calendar cal = Calendar.getInstance();
            cal.add(m.group(3).equals("d") ? Calendar.DAY_OF_MONTH : Calendar.HOUR_OF_DAY, signed(m.group(1), m.group(2)));
            return now(cal);
        }
        return c.replace("\\n", "\n");
    }

    private static int signed(String sign, String digits) {
        return (sign.equals("-") ? -1 : 1) * Integer.parseInt(digits);
    }

    /** yyyy-MM-dd HH:mm:ss in the default time zone (the app's token GenerateTime format). */
    static String now(Calendar cal) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime());
    }

    /** The table of that name (an empty one if the file has no such section). */
    List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose columns equal the given values: all("orders", "RegID", id, "Mark", "待确定"). */
    List<Map<String, String>> all(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2) {
                ok = kv[i + 1] != null && kv[i + 1].equals(row.getOrDefault(kv[i], ""));
            }
            if (ok) out.add(row);
        }
        return out;
    }

    Map<String, String> find(String table, String... kv) {
        List<Map<String, String>> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Next free number for a numeric id column (at least {@code min}). */
    long nextId(String table, String col, long min) {
        long max = min - 1;
        for (Map<String, String> row : table(table)) {
            String digits = row.getOrDefault(col, "").replaceAll("\\D", "");
            if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
        }
        return max + 1;
    }
}
