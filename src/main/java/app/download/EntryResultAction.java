/*
 * Fills a rim filter dialog from a Firestore QuerySnapshot of rims. Each document becomes a Rim.
 * Its non-blank text fields go to the dialog's item lists, and its positive depth and widths
 * collect into the three lists passed to the constructor. After the loop a front or rear rim
 * timestamp is stored if any document arrived. The three lists are then sorted and set on the
 * dialog, and loading ends.
 */
package app.download;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.listeners.RimFilterDialog;
import app.model.Rim;
import app.settings.SpokeSettings;
import util.StringUtils;
import logging.Log2;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor gives mode 1, which
 * fills the rim filter dialog from a query. Fields hold different types per mode, so the casts in
 * invoke must match the mode.
 */
public final class EntryResultAction extends Lambda implements Function1 {
   public final int mode;
   public final Serializable source;
   public final List entries;
   public final Object target;
   public final Object sink;
   public final Object extra;

   /**
    * The only constructor, so mode is always 1. The three lists keep anything already in them and
    * gather values across the whole snapshot.
    */
   public EntryResultAction(Source fetchSource, RimFilterDialog filterDialog, ArrayList depths, ArrayList externalWidths, ArrayList internalWidths) {
      super(1);
      this.mode = 1;
      this.source = fetchSource;
      this.target = filterDialog;
      this.entries = depths;
      this.sink = externalWidths;
      this.extra = internalWidths;
   }

   @Override
   public final Object invoke(Object o) {
      // Only a default branch exists, so the mode value never changes the path taken.
      switch (this.mode) {
      default: {
         QuerySnapshot snapshot = (QuerySnapshot) o;
         // No toast is shown when the query was made against Source.CACHE.
         if ((Source) this.source != Source.CACHE) {
            Toast.makeText(((RimFilterDialog) this.target).getContext(), "Download Successful:" + snapshot.size(), 0).show();
         }

         RimFilterDialog dialog = (RimFilterDialog) this.target;
         View spinner = dialog.spinner;
         Intrinsics.checkNotNullExpressionValue(spinner, "access$getSpinner$p(...)");
         // 8 is View.GONE, so the spinner is hidden before the lists are filled.
         spinner.setVisibility(8);
         Log2.INSTANCE.log("result rims = " + snapshot.size());
         Iterator iterator = snapshot.iterator();

         while (iterator.hasNext()) {
            QueryDocumentSnapshot doc = (QueryDocumentSnapshot) iterator.next();
            Intrinsics.checkNotNull(doc);
            Object converted = doc.toObject(Rim.class);
            Intrinsics.checkNotNullExpressionValue(converted, "toObject(T::class.java)");
            Rim rim = (Rim) converted;
            String rimID = doc.getId();
            Intrinsics.checkNotNullExpressionValue(rimID, "getId(...)");
            // The rim's id comes from the snapshot document, not from the mapped fields.
            rim.setID(rimID);
            // Blank text fields are skipped, so empty strings never enter the mfg, wheel type, rim
            // type, brake type or diameter lists.
            if (!StringsKt.isBlank(rim.getMfg())) {
               StringUtils.addItem(rim.getMfg(), dialog.mfgItems);
            }

            if (!StringsKt.isBlank(rim.getWheelType())) {
               StringUtils.addItem(rim.getWheelType(), dialog.wheelTypeItems);
            }

            if (!StringsKt.isBlank(rim.getRimType())) {
               StringUtils.addItem(rim.getRimType(), dialog.rimTypeItems);
            }

            if (!StringsKt.isBlank(rim.getBrakeType())) {
               StringUtils.addItem(rim.getBrakeType(), dialog.brakeTypeItems);
            }

            if (!StringsKt.isBlank(rim.getDiameter())) {
               StringUtils.addItem(rim.getDiameter(), dialog.diameterItems);
            }

            // Zero or negative measurements count as absent. For example, a rim with depth 0.0
            // adds nothing to the depth list, while its positive widths are still added.
            if (rim.getDepth() > 0.0F) {
               StringUtils.addValue(this.entries, rim.getDepth());
            }

            if (rim.getWidthExternal() > 0.0F) {
               StringUtils.addValue((List) this.sink, rim.getWidthExternal());
            }

            if (rim.getWidthInternal() > 0.0F) {
               StringUtils.addValue((List) this.extra, rim.getWidthInternal());
            }

            // The display text is manufacturer and name joined by " - ". nameItems and rimItems
            // each gain one entry per document.
            String nameTxt = rim.getMfg() + " - " + rim.getName();
            dialog.nameItems.add(nameTxt);
            dialog.rimItems.add(rim);
         }

         // The timestamp is written once, only when at least one document arrived. isNewMode picks
         // the front time over the rear one.
         if (snapshot.size() > 0) {
            SpokeSettings spokeSettings = SpokeSettings.INSTANCE;
            long rimTime = System.currentTimeMillis();
            spokeSettings.getClass();
            if (dialog.isNewMode) {
               SpokeSettings.rimTimeFront.set(rimTime);
            } else {
               SpokeSettings.rimTimeRear.set(rimTime);
            }
         }

         // Sorting happens after all documents are read, so each dialog list is set in natural
         // order.
         CollectionsKt.sort(this.entries);
         List externalWidths = (List) this.sink;
         CollectionsKt.sort(externalWidths);
         List internalWidths = (List) this.extra;
         CollectionsKt.sort(internalWidths);
         StringUtils.setItems(dialog.depthItems, this.entries);
         StringUtils.setItems(dialog.widthExternalItems, externalWidths);
         StringUtils.setItems(dialog.widthInternalItems, internalWidths);
         // Loading ends only after the three measurement lists are set.
         dialog.setLoading(false);
         return Unit.INSTANCE;
      }
      }
   }
}
