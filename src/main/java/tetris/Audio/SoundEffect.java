/*
 * Plays sound1.wav once on its own thread. The constructor resolves the resource and starts the
 * thread; run loads and plays the clip and prints any exception instead of throwing it.
 */
package tetris.Audio;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public class SoundEffect extends Thread {

    URL url;
    AudioClip clip;

    public SoundEffect() {
        url = this.getClass().getResource("sound1.wav");
        // start is called inside the constructor, so creating an instance is enough to play the
        // sound.
        start();
    }

    public void run() {

        try {
            clip = Applet.newAudioClip(url);
            clip.play();
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
    }

}
