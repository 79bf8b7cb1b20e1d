package net.talriria.android.idlive.face.iad;

/**
 * Resource ids for all the resources used in the project.
 */
public final class R {
  private R() {}

  /** Attribute ids used for styleables. */
  public static final class attr {
    public static final int implementationMode = 0x7f04027d;
    public static final int scaleType = 0x7f040432;

    private attr() {}
  }

  /** Item ids specifying individual views. */
  public static final class Id {
    public static final int compatible = 0x7f0a00cd;
    public static final int fillCenter = 0x7f0a0129;
    public static final int fillEnd = 0x7f0a012a;
    public static final int fillStart = 0x7f0a012b;
    public static final int fitCenter = 0x7f0a0134;
    public static final int fitEnd = 0x7f0a0135;
    public static final int fitStart = 0x7f0a0136;
    public static final int performance = 0x7f0a03b6;

    private Id() {}
  }

  /** Layout file ids. */
  public static final class layout {
    public static final int default_camera_view = 0x7f0d0021;

    private layout() {}
  }

  /** Styleable attribute ids. */
  public static final class styleable {
    public static final int PreviewView_implementationMode = 0;

    public static final int PreviewView_scaleType = 1;

    public static final int[] PreviewView = {
      0x7f04027d, 0x7f040432,
    };

    private styleable() {}
  }
}
