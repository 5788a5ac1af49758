package app.api.prefs;

import app.util.AppPrefs;

/** AppPrefs under another name: the same file and the same typed get/put. */
public class IntPrefs extends AppPrefs {
}
