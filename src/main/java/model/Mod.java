package model;

import java.net.URI;

/** A mod: its title, text, image address and download address. */
public final class Mod {
  public final String title;
  public final String text;
  public final String image;
  public final URI download;

  /**
   * Each field is set once; null is not rejected.
   */
  public Mod(String title, String text, String image, URI download) {
    this.title = title;
    this.text = text;
    this.image = image;
    this.download = download;
  }
}
