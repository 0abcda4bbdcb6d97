/*
 * Stand-in for the carrier billing SDK's exit listener, which no registry serves.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener
{
	void exit();

	void cancel();
}
