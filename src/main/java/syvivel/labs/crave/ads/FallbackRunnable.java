/*
 * When run, reports an ad failure to the player's listener, and does nothing if no listener is
 * set.
 */
package syvivel.labs.crave.ads;

class FallbackRunnable implements Runnable
{
	FallbackRunnable(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void run()
	{
		if (player.listener != null)
		{
			player.listener.onAdFailed();
		}
	}


	final CraveVideoAdPlayer player;
}
