package app.util;

/** AppPrefs under another name: the same file and the same typed get/put. */
public class StringPrefs extends AppPrefs {
}
