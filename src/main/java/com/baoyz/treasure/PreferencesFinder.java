/*
 * Maps a requested preferences type to a new instance of one of eleven generated __Treasure
 * implementations, each built with the caller's Context and Converter.Factory. get is one chain of
 * checks with no shared state: every call constructs a fresh object and picks the constructor by
 * whether a name was given.
 */
package com.baoyz.treasure;

import android.content.Context;

import link.xjtu.arrangement.model.ArrangementPref__Treasure;
import link.xjtu.club.model.ClubPref__Treasure;
import link.xjtu.core.CommonPref__Treasure;
import link.xjtu.course.model.CoursePref__Treasure;
import link.xjtu.dialog.model.DialogPref__Treasure;
import link.xjtu.digest.model.DigestPref__Treasure;
import link.xjtu.edu.model.EduPref__Treasure;
import link.xjtu.life.model.LifePref__Treasure;
import link.xjtu.main.model.MainPref__Treasure;
import link.xjtu.user.model.UserPref__Treasure;
import link.xjtu.wall.model.WallPref__Treasure;

/**
 * Preferences Finder
 * <p>
 * A helper class which helps to find specified preferences interface's
 * implementation class.
 *
 */
public class PreferencesFinder {

    /**
     * Each branch asks whether type is the class itself or one of its supertypes, and the first
     * match in the fixed order below wins, so a broad type such as Object.class always yields an
     * ArrangementPref__Treasure. A null name selects the two-argument constructor, and any other
     * name goes to the three-argument one that receives it. When no branch matches, null is
     * returned, so a caller casting the result gets null back rather than an exception.
     */
    public static Object get(Context context, Class type, String name, Converter.Factory factory) {
        if (type.isAssignableFrom(ArrangementPref__Treasure.class)) {
            if (name == null) {
                return new ArrangementPref__Treasure(context, factory);
            } else {
                return new ArrangementPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(ClubPref__Treasure.class)) {
            if (name == null) {
                return new ClubPref__Treasure(context, factory);
            } else {
                return new ClubPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(CommonPref__Treasure.class)) {
            if (name == null) {
                return new CommonPref__Treasure(context, factory);
            } else {
                return new CommonPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(CoursePref__Treasure.class)) {
            if (name == null) {
                return new CoursePref__Treasure(context, factory);
            } else {
                return new CoursePref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(DialogPref__Treasure.class)) {
            if (name == null) {
                return new DialogPref__Treasure(context, factory);
            } else {
                return new DialogPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(DigestPref__Treasure.class)) {
            if (name == null) {
                return new DigestPref__Treasure(context, factory);
            } else {
                return new DigestPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(EduPref__Treasure.class)) {
            if (name == null) {
                return new EduPref__Treasure(context, factory);
            } else {
                return new EduPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(LifePref__Treasure.class)) {
            if (name == null) {
                return new LifePref__Treasure(context, factory);
            } else {
                return new LifePref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(MainPref__Treasure.class)) {
            if (name == null) {
                return new MainPref__Treasure(context, factory);
            } else {
                return new MainPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(UserPref__Treasure.class)) {
            if (name == null) {
                return new UserPref__Treasure(context, factory);
            } else {
                return new UserPref__Treasure(context, factory, name);
            }
        }
        if (type.isAssignableFrom(WallPref__Treasure.class)) {
            if (name == null) {
                return new WallPref__Treasure(context, factory);
            } else {
                return new WallPref__Treasure(context, factory, name);
            }
        }
        return null;
    }
}
