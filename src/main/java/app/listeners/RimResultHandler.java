/*
 * Handles a Firestore result for a RimEditDialog in one of two ways, chosen by mode. Mode 0 takes
 * a query snapshot of many rims, records each document id, feeds every non-empty attribute into
 * the dialog's suggestion lists, then refreshes all eleven adapters. Any other mode takes a single
 * document and copies its non-empty attributes into the dialog's input fields. In both modes, a
 * blank string or a float equal to 0 counts as missing and is skipped.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Rim;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.StringUtils;

import java.util.Iterator;

public final class RimResultHandler extends Lambda implements Function1 {
   public final int mode;
   public final RimEditDialog dialog;

   public RimResultHandler(RimEditDialog dialog, int mode) {
      // Arity 1 for Kotlin's Lambda base, matching the single argument that invoke takes.
      super(1);
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      // Always returns Unit, since this Function1 is used for its side effects.
      Unit unit = Unit.INSTANCE;
      int mode = this.mode;
      RimEditDialog dialog = this.dialog;
      switch (mode) {
         case 0:
            Iterator iterator = ((QuerySnapshot)value).iterator();

            // Exits only through the return when the iterator is exhausted, so case 0 never falls
            // into the default branch despite having no break.
            while(true) {
               Iterator documents = iterator;
               if (!documents.hasNext()) {
                  // Adapters are notified once, after all documents are read, so the dropdowns
                  // refresh a single time with the full lists.
                  dialog.nameAdapter.notifyDataSetChanged();
                  dialog.manufacturerAdapter.notifyDataSetChanged();
                  dialog.rimNameAdapter.notifyDataSetChanged();
                  dialog.wheelTypeAdapter.notifyDataSetChanged();
                  dialog.rimTypeAdapter.notifyDataSetChanged();
                  dialog.brakeTypeAdapter.notifyDataSetChanged();
                  dialog.diameterAdapter.notifyDataSetChanged();
                  dialog.depthAdapter.notifyDataSetChanged();
                  dialog.widthExternalAdapter.notifyDataSetChanged();
                  dialog.widthInternalAdapter.notifyDataSetChanged();
                  dialog.massAdapter.notifyDataSetChanged();
                  return unit;
               }

               QueryDocumentSnapshot document = (QueryDocumentSnapshot)documents.next();
               Object data = document.toObject(Rim.class);
               Rim rim = (Rim)data;
               // Every document id is added, even when all of that document's fields are blank.
               dialog.names.add(document.getId());
               if (!StringUtils.isBlank(rim.getMfg())) {
                  StringUtils.addItem(rim.getMfg(), dialog.manufacturers);
               }

               if (!StringUtils.isBlank(rim.getName())) {
                  StringUtils.addItem(rim.getName(), dialog.rimNames);
               }

               if (!StringUtils.isBlank(rim.getWheelType())) {
                  StringUtils.addItem(rim.getWheelType(), dialog.wheelTypes);
               }

               if (!StringUtils.isBlank(rim.getRimType())) {
                  StringUtils.addItem(rim.getRimType(), dialog.rimTypes);
               }

               if (!StringUtils.isBlank(rim.getBrakeType())) {
                  StringUtils.addItem(rim.getBrakeType(), dialog.brakeTypes);
               }

               if (!StringUtils.isBlank(rim.getDiameter())) {
                  StringUtils.addItem(rim.getDiameter(), dialog.diameters);
               }

               if (rim.getDepth() != 0.0F) {
                  // Floats become text through String.valueOf, so a depth of 24 is added as the
                  // text 24.0.
                  StringUtils.addItem(String.valueOf(rim.getDepth()), dialog.depths);
               }

               if (rim.getWidthExternal() != 0.0F) {
                  StringUtils.addItem(String.valueOf(rim.getWidthExternal()), dialog.widthsExternal);
               }

               if (rim.getWidthInternal() != 0.0F) {
                  StringUtils.addItem(String.valueOf(rim.getWidthInternal()), dialog.widthsInternal);
               }

               // Mass follows the same zero-means-missing rule, so a real zero mass never appears
               // in the list.
               if (rim.getMass() != 0.0F) {
                  StringUtils.addItem(String.valueOf(rim.getMass()), dialog.masses);
               }
            }
         default:
            // Fields are overwritten only when the document has a value, so a missing attribute
            // leaves the field's existing text in place.
            Object data = ((DocumentSnapshot)value).toObject(Rim.class);
            Rim rim = (Rim)data;
            if (!StringUtils.isBlank(rim.getMfg())) {
               // The false flag keeps the dropdown from filtering or opening for this programmatic
               // text.
               dialog.manufacturerField.setText(rim.getMfg(), false);
            }

            if (!StringUtils.isBlank(rim.getName())) {
               dialog.rimNameField.setText(rim.getName(), false);
            }

            if (!StringUtils.isBlank(rim.getWheelType())) {
               dialog.wheelTypeField.setText(rim.getWheelType(), false);
            }

            if (!StringUtils.isBlank(rim.getRimType())) {
               dialog.rimTypeField.setText(rim.getRimType(), false);
            }

            if (!StringUtils.isBlank(rim.getBrakeType())) {
               dialog.brakeTypeField.setText(rim.getBrakeType(), false);
            }

            if (!StringUtils.isBlank(rim.getDiameter())) {
               dialog.diameterField.setText(rim.getDiameter(), false);
            }

            if (rim.getDepth() != 0.0F) {
               dialog.depthField.setText(String.valueOf(rim.getDepth()), false);
            }

            if (rim.getWidthExternal() != 0.0F) {
               dialog.widthExternalField.setText(String.valueOf(rim.getWidthExternal()), false);
            }

            if (rim.getWidthInternal() != 0.0F) {
               dialog.widthInternalField.setText(String.valueOf(rim.getWidthInternal()), false);
            }

            if (rim.getMass() != 0.0F) {
               // The mass field is set with the one-argument setText, unlike the other fields.
               dialog.massField.setText(String.valueOf(rim.getMass()));
            }

            return unit;
      }
   }
}
