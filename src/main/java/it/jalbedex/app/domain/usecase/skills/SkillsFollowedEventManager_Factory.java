/*
 * Supplies SkillsFollowedEventManager objects, which need no dependencies. The factory is one
 * shared instance, while get builds a new manager on every call.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

public final class SkillsFollowedEventManager_Factory implements Factory<SkillsFollowedEventManager> {
  @Override
  public SkillsFollowedEventManager get() {
    return newInstance();
  }

  public static SkillsFollowedEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SkillsFollowedEventManager newInstance() {
    return new SkillsFollowedEventManager();
  }

  /**
   * INSTANCE is created once, when create first touches this holder class, and create returns it
   * on every call.
   */
  private static final class InstanceHolder {
    private static final SkillsFollowedEventManager_Factory INSTANCE = new SkillsFollowedEventManager_Factory();
  }
}
