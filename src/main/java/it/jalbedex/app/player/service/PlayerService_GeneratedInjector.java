/*
 * Declares a single void entry point that receives a PlayerService.
 */
package it.jalbedex.app.player.service;

public interface PlayerService_GeneratedInjector {
  void injectPlayerService(PlayerService playerService);
}
