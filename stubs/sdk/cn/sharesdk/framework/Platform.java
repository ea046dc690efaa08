// Stand-in for ShareSDK (Platform): the share target passed to PlatformActionListener; the stand-in
// shares through Android's chooser and has no platforms, so it passes null.
package cn.sharesdk.framework;

public abstract class Platform {
}
