/*
 * Handles a Firestore QuerySnapshot in one of two ways chosen by mode, and reuses the same four
 * fields under different types for each. In mode 1 each document becomes a Hub. Its text fields
 * feed the dialog's item lists, and its sc values and widths collect into the results and payload
 * lists. Those lists are then sorted and pushed into the dialog before loading ends. Any other
 * mode scans document data for the uid held in owner, sets the shared boolean flag on a match, and
 * resumes the continuation from the task's outcome. invoke only forwards the snapshot to
 * handleSnapshot.
 */
package app.download;

import app.calculator.listeners.AuthHelper;
import app.calculator.listeners.FailureResult;
import app.calculator.listeners.SuccessResult;
import app.listeners.SpokeSelectDialog;
import model.Hub;
import app.settings.SpokeSettings;
import util.StringUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.util.Assert;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mode 1 fills the spoke select dialog from a hub query.
 * Mode 2 checks a query for a matching uid and resumes a waiting coroutine. Field types differ by
 * mode, so every cast must match it.
 */
public final class DownloadCallback extends Lambda implements Function1 {
    public final int mode;
    public final Serializable source;
    public final Object owner;
    public final Object results;
    public final Object payload;

    /**
     * General constructor that keeps mode exactly as given. A caller choosing 1 must pass a
     * Source, a SpokeSelectDialog and two lists for results and payload, or the casts in
     * handleSnapshot throw ClassCastException.
     */
    public DownloadCallback(Serializable source, Object owner, Object results, Cloneable payload, int mode) {
        super(1);
        this.mode = mode;
        this.source = source;
        this.owner = owner;
        this.results = results;
        this.payload = payload;
    }

    /**
     * Constructor for the uid check. It always sets mode 2 and places the uid in owner, the shared
     * flag in source, the continuation in results and the task in payload.
     */
    public DownloadCallback(String token, Ref.BooleanRef flag, CancellableContinuationImpl cont, Task task) {
        super(1);
        this.mode = 2;
        this.owner = token;
        this.source = flag;
        this.results = cont;
        this.payload = task;
    }

    public final void handleSnapshot(QuerySnapshot snapshot) {
        Serializable source = this.source;
        Object owner = this.owner;
        Object results = this.results;
        Object payload = this.payload;
        switch (this.mode) {
            case 1: {
                // The toast is skipped when the query was made against Source.CACHE, so it shows
                // only for the other sources.
                if ((Source) source != Source.CACHE) {
                    Context contextE = ((SpokeSelectDialog) owner).getContext();
                    Toast.makeText(contextE, "Download Successful:" + snapshot.size(), 0).show();
                }
                SpokeSelectDialog dialog = (SpokeSelectDialog) owner;
                View vSpinner = dialog.spinner;
                Intrinsics.checkNotNullExpressionValue(vSpinner, "access$getSpinner$p(...)");
                // 8 is View.GONE, so the spinner is hidden before the lists are filled.
                vSpinner.setVisibility(8);
                Iterator iterator = snapshot.iterator();
                while (iterator.hasNext()) {
                    QueryDocumentSnapshot doc = (QueryDocumentSnapshot) iterator.next();
                    Intrinsics.checkNotNull(doc);
                    Object converted = doc.toObject(Hub.class);
                    Intrinsics.checkNotNullExpressionValue(converted, "toObject(T::class.java)");
                    Hub hub = (Hub) converted;
                    String hubId = doc.getId();
                    Intrinsics.checkNotNullExpressionValue(hubId, "getId(...)");
                    // Each hub gets its id from the snapshot document, not from the mapped fields.
                    hub.setID(hubId);
                    // Blank manufacturer, wheel, spoke and brake values are skipped, so an empty
                    // or whitespace string never reaches these item lists.
                    if (!StringsKt.isBlank(hub.getMfg())) {
                        StringUtils.addItem(hub.getMfg(), dialog.mfgItems);
                    }
                    if (!StringsKt.isBlank(hub.getWheelType())) {
                        StringUtils.addItem(hub.getWheelType(), dialog.wheelTypeItems);
                    }
                    if (!StringsKt.isBlank(hub.getSpokeType())) {
                        Context contextE = dialog.getContext();
                        Intrinsics.checkNotNullExpressionValue(contextE, "getContext(...)");
                        String spokeType = hub.getSpokeType();
                        // Spoke types go through a helper that also needs the dialog's context,
                        // unlike the other text fields.
                        StringUtils.addSpokeType(dialog.spokeTypeItems, contextE, spokeType);
                    }
                    if (!StringsKt.isBlank(hub.getBrakeType())) {
                        StringUtils.addItem(hub.getBrakeType(), dialog.brakeTypeItems);
                    }
                    // Values are merged into the shared results and payload lists, which gather
                    // entries across every hub before any sorting happens.
                    if (!((Collection) hub.getSc()).isEmpty()) {
                        StringUtils.addScValues((List) results, hub.getSc());
                    }
                    if (!((Collection) hub.getWidths()).isEmpty()) {
                        StringUtils.addWidths((List) payload, hub.getWidths());
                    }
                    // Joins manufacturer and name with " - ", so mfg "A" and name "B" give "A -
                    // B". Each document adds one entry to nameItems and one to hubItems.
                    String hubText = hub.getMfg() + " - " + hub.getName();
                    dialog.nameItems.add(hubText);
                    dialog.hubItems.add(hub);
                    SpokeSettings spokeSettings = SpokeSettings.INSTANCE;
                    long hubTime = System.currentTimeMillis();
                    spokeSettings.getClass();
                    // The timestamp is written once per document inside the loop. After the loop
                    // the front or rear time holds the moment the last hub was handled. An empty
                    // snapshot updates neither.
                    if (dialog.isFront) {
                        SpokeSettings.hubTimeFront.set(hubTime);
                    } else {
                        SpokeSettings.hubTimeRear.set(hubTime);
                    }
                }
                // Sorting waits until every document has been read, so the sc and width items
                // reach the dialog in natural order whatever order the query returned.
                List scValues = (List) results;
                CollectionsKt.sort(scValues);
                List widths = (List) payload;
                CollectionsKt.sort(widths);
                StringUtils.setScItems(dialog.scItems, scValues);
                StringUtils.setItems(dialog.widthItems, widths);
                // Loading is switched off only after every item list has been set.
                dialog.setLoading(false);
                return;
            }
            default: {
                Iterator iterator2 = snapshot.iterator();
                while (iterator2.hasNext()) {
                    QueryDocumentSnapshot document = (QueryDocumentSnapshot) iterator2.next();
                    // hardAssert fails when getData returns null, so data is non-null when uid is
                    // read below.
                    boolean b = false;
                    Map data = document.getData();
                    if (data != null) {
                        b = true;
                    }
                    Assert.hardAssert(b, "Data in a QueryDocumentSnapshot should be non-null");
                    Object uid = data.get("uid");
                    // A match on any document sets the flag, and later documents cannot clear it.
                    // The loop still scans every document.
                    if (Intrinsics.areEqual(uid, (String) owner)) {
                        ((Ref.BooleanRef) source).element = true;
                    }
                }
                // On a uid match the result is SuccessResult when the task succeeded; otherwise it
                // is a FailureResult holding the task's exception. With no match the result is
                // always a FailureResult carrying whatever getException returns.
                if (((Ref.BooleanRef) source).element) {
                    Continuation continuation = (CancellableContinuationImpl) results;
                    Object authHolder = AuthHelper.authHolder;
                    Task task = (Task) payload;
                    Intrinsics.checkNotNullExpressionValue(task, "$task");
                    continuation.resumeWith(task.isSuccessful() ? SuccessResult.INSTANCE : new FailureResult(task.getException()));
                } else {
                    ((CancellableContinuationImpl) results).resumeWith(new FailureResult(((Task) payload).getException()));
                }
            }
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // Every mode takes the same path here, and the mode switch inside handleSnapshot picks the
        // behaviour.
        switch (this.mode) {
            case 1:
            case 2:
            default:
                handleSnapshot((QuerySnapshot) p1);
                return Unit.INSTANCE;
        }
    }
}
