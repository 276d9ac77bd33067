package ixvinex.soft.islamic.surahjumma.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.ContentSource;

/**
 * TypeToken used to turn the stored json string back into an ArrayList of ContentSource.
 */
class ContentSourceListToken extends TypeToken<ArrayList<ContentSource>> {
}
