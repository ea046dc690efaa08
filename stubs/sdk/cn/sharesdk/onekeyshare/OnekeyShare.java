// Stand-in for ShareSDK's one-key share (OnekeyShare): show() hands the text and address, with the
// title as subject, to Android's share chooser (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String text;
    private String title;
    private String url;

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text + " " + url).putExtra(Intent.EXTRA_SUBJECT, title);
        context.startActivity(Intent.createChooser(send, title));
    }
}
