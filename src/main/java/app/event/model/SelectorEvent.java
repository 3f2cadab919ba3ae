/*
 * Selector event built through CustomEvent's new-event constructor with the name Selector. The
 * selector's id, page URL, value and duration are then copied onto the event, and the selector's
 * details are appended to the elements list.
 */
package app.event.model;

import app.di.CoreServiceLocator;
import app.recording.data.ElementSelector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SelectorEvent extends CustomEvent {
    public SelectorEvent(String type, ElementSelector elementSelector, JSONObject properties) {
        super("Selector", properties);
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(elementSelector, "selector");
        super.setType(type);
        super.setId(elementSelector.getId());
        super.setPageUrl(elementSelector.getPageUrl());
        super.setValue(elementSelector.getValue());
        super.setDuration(elementSelector.getDuration());
        // The base constructor created elements as an empty mutable list, so these adds leave it
        // holding exactly three entries in this order: selector path, value, page URL.
        List<String> elements = super.getElements();
        elements.add(elementSelector.getSelectorPath());
        elements.add(elementSelector.getValue());
        elements.add(elementSelector.getPageUrl());
        // Replaces the time from the super constructor with now minus session start; like the
        // super constructor, a start of 0 leaves time at 0.
        long start = CoreServiceLocator.INSTANCE.getSessionHandler().getStart();
        super.setTime(start != 0 ? System.currentTimeMillis() - start : start);
    }
}
