import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Wraps one MMAPI Player. load must succeed first; otherwise isPlaying throws, and the other calls
 * return false.
 */
public final class SoundPlayer {
	
	// MMAPI player
	Player player;
	
	/**
	 * Volume control socket.
	 */
	VolumeControl volume;
	
	/**
	 * Creates a player.
	 * @param is input stream
	 * @param type audio type e.g: "audio/x-wav"
	 * @param volumeLevel playback voulume level, from 0(min),to 100.
	 * @return true if success
	 */
	public final boolean load(InputStream is, String type,  int volumeLevel) {
		try {
			player = Manager.createPlayer(is, type);
			// Realizing and prefetching here move resource setup out of start.
			player.realize();
			player.prefetch();
		} catch (Exception e) {
			return false;
		}

		// A player may lack a volume control. In that case setVolume does nothing.
		volume= (VolumeControl)player.getControl("VolumeControl");
		if(volume != null) volume.setLevel(volumeLevel);
		return true;
	}
	
	/**
	 * Plays created player
	 * @param loopCount repeat count
	 * @return true if sucess
	 */
	public final boolean play(int loopCount) {
		try{
			// In MMAPI, −1 loops indefinitely and 0 is rejected, which returns false here.
			player.setLoopCount(loopCount);
			player.start();
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	/**
	 * Stop player playing
	 * @return true if success
	 */
	public final boolean stop() {
		try {
			player.stop();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Check if the player is playing.
	 * @return true if playing.
	 */
	public final boolean isPlaying() {
		if (player.getState() == Player.STARTED ){
			return true;
		} else {
			return false;
		}
	}
	
	public final void setVolume(int vol) {
		if(volume != null) volume.setLevel(vol);
	}
	
	/**
	 * Closes player and sets null object.
	 * @return true if success
	 */
	public final boolean close() {
		try {
			player.stop();
			player.close();
			// After close, the player is null, so a second close returns false.
			player = null;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
