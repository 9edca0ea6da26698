/*
 * Routes a fragment to the builder that fills its argument fields. inject compares the target's
 * canonical class name against a fixed list of fragments. On a match it calls that builder's
 * static injectArguments with the target cast to its exact type, then returns at once, so at most
 * one builder runs per call. The match is by exact name, so a subclass of a listed fragment, or
 * any unlisted class, passes through with nothing injected and no error.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Hands each fragment with arguments to its builder, which reads them back from the fragment's
 * Bundle. FragmentArgs.inject looks this class up by name.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  /**
   * A null target throws NullPointerException from getClass.
   */
  @Override
  public void inject(Object target) {
    // Anonymous and local classes have no canonical name, so this is null; equals on each literal
    // then returns false, and such targets are ignored rather than throwing.
    String targetName = target.getClass().getCanonicalName();

    // The cast cannot fail, because the name has already matched the class exactly. A fragment
    // with arguments needs its own branch with its exact name and builder.
    if ("link.xjtu.club.view.ClubDetailFragment".equals(targetName)) {
      link.xjtu.club.view.ClubDetailFragmentBuilder.injectArguments((link.xjtu.club.view.ClubDetailFragment) target);
      return;
    }

    if ("link.xjtu.club.view.ClubActivityListFragment".equals(targetName)) {
      link.xjtu.club.view.ClubActivityListFragmentBuilder.injectArguments((link.xjtu.club.view.ClubActivityListFragment) target);
      return;
    }

    if ("link.xjtu.digest.view.DigestDetailFragment".equals(targetName)) {
      link.xjtu.digest.view.DigestDetailFragmentBuilder.injectArguments((link.xjtu.digest.view.DigestDetailFragment) target);
      return;
    }

    if ("link.xjtu.digest.view.DigestListFragment".equals(targetName)) {
      link.xjtu.digest.view.DigestListFragmentBuilder.injectArguments((link.xjtu.digest.view.DigestListFragment) target);
      return;
    }

    if ("link.xjtu.edu.view.EvalDetailFragment".equals(targetName)) {
      link.xjtu.edu.view.EvalDetailFragmentBuilder.injectArguments((link.xjtu.edu.view.EvalDetailFragment) target);
      return;
    }

    if ("link.xjtu.message.view.MessageFragment".equals(targetName)) {
      link.xjtu.message.view.MessageFragmentBuilder.injectArguments((link.xjtu.message.view.MessageFragment) target);
      return;
    }

    if ("link.xjtu.main.view.HelpFragment".equals(targetName)) {
      link.xjtu.main.view.HelpFragmentBuilder.injectArguments((link.xjtu.main.view.HelpFragment) target);
      return;
    }

    if ("link.xjtu.wall.view.ConfessionShowFragment".equals(targetName)) {
      link.xjtu.wall.view.ConfessionShowFragmentBuilder.injectArguments((link.xjtu.wall.view.ConfessionShowFragment) target);
      return;
    }

    if ("link.xjtu.wall.view.ConfessionCreateFragment".equals(targetName)) {
      link.xjtu.wall.view.ConfessionCreateFragmentBuilder.injectArguments((link.xjtu.wall.view.ConfessionCreateFragment) target);
      return;
    }

    if ("link.xjtu.wall.view.ReferStudentFragment".equals(targetName)) {
      link.xjtu.wall.view.ReferStudentFragmentBuilder.injectArguments((link.xjtu.wall.view.ReferStudentFragment) target);
      return;
    }

    if ("link.xjtu.wall.view.CommentShowFragment".equals(targetName)) {
      link.xjtu.wall.view.CommentShowFragmentBuilder.injectArguments((link.xjtu.wall.view.CommentShowFragment) target);
      return;
    }
  }
}
