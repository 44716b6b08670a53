/*
 * Loads tetris.wav from this class's package as an applet AudioClip when constructed, and keeps
 * the panel it was created for. play loops the clip, pause stops it.
 */
package tetris.Audio;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

import tetris.StandartPanel;

public class BackgroundMusik {

    URL url;
    StandartPanel panel;
    AudioClip clip;

    public BackgroundMusik(StandartPanel panel) {

        this.panel = panel;
        url = this.getClass().getResource("tetris.wav");
        clip = Applet.newAudioClip(url);
    }

    public void play() {
        clip.loop();
    }

    public void pause() {
        clip.stop();
    }
}
