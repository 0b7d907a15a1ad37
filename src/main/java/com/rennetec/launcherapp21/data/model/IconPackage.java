package com.rennetec.launcherapp21.data.model;

import java.util.List;

/** An icon pack: the foreground images' URLs and the background image's URL. */
public class IconPackage {
    public List<String> fgs;
    public String bg;
}
