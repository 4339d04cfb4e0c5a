package app.listeners;

import androidx.datastore.preferences.protobuf.w0_2;

import app.firestore.DocumentSnapshot;
import app.firestore.QueryDocument;
import app.firestore.QuerySnapshot;
import app.functions.DialogCallback;
import app.lang.UnitResult;
import app.model.Rim;
import app.selection.ListHelper;
import app.text.StringUtils;
import app.util.collect.LambdaBase;

import java.util.Iterator;

/**
 * Callback for RimEditDialog. Mode 0 takes a query result and fills the suggestion lists. Any
 * other mode takes one document and fills the form fields.
 */
public final class RimResultHandler extends LambdaBase implements DialogCallback {
   public final int mode;
   public final RimEditDialog dialog;

   public RimResultHandler(RimEditDialog dialog, int mode) {
      super(1);
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      UnitResult unit = UnitResult.INSTANCE;
      int mode = this.mode;
      RimEditDialog dialog = this.dialog;
      switch (mode) {
         case 0:
            Iterator iterator = ((QuerySnapshot)value).iterator();

            // The loop exits only through the return below, so case 0 never falls into the default
            // branch.
            while(true) {
               w0_2 documents = (w0_2)iterator;
               if (!documents.hasNext()) {
                  // The adapters are notified once, after all documents are added, not once per
                  // document.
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

               QueryDocument document = (QueryDocument)documents.next();
               Object data = document.toObject(Rim.class);
               Rim rim = (Rim)data;
               // Every document id is added, even when the rim's other fields are blank.
               dialog.names.add(document.getId());
               // Blank strings are skipped, so they never appear as suggestions.
               if (!StringUtils.isBlank(rim.getMfg())) {
                  ListHelper.addValue(rim.getMfg(), dialog.manufacturers);
               }

               if (!StringUtils.isBlank(rim.getName())) {
                  ListHelper.addValue(rim.getName(), dialog.rimNames);
               }

               if (!StringUtils.isBlank(rim.getWheelType())) {
                  ListHelper.addValue(rim.getWheelType(), dialog.wheelTypes);
               }

               if (!StringUtils.isBlank(rim.getRimType())) {
                  ListHelper.addValue(rim.getRimType(), dialog.rimTypes);
               }

               if (!StringUtils.isBlank(rim.getBrakeType())) {
                  ListHelper.addValue(rim.getBrakeType(), dialog.brakeTypes);
               }

               if (!StringUtils.isBlank(rim.getDiameter())) {
                  ListHelper.addValue(rim.getDiameter(), dialog.diameters);
               }

               // A numeric value of zero is treated as unset. Other values are added as
               // String.valueOf text, so 25.0f becomes "25.0".
               if (rim.getDepth() != 0.0F) {
                  ListHelper.addValue(String.valueOf(rim.getDepth()), dialog.depths);
               }

               if (rim.getWidthExternal() != 0.0F) {
                  ListHelper.addValue(String.valueOf(rim.getWidthExternal()), dialog.widthsExternal);
               }

               if (rim.getWidthInternal() != 0.0F) {
                  ListHelper.addValue(String.valueOf(rim.getWidthInternal()), dialog.widthsInternal);
               }

               if (rim.getMass() != 0.0F) {
                  ListHelper.addValue(String.valueOf(rim.getMass()), dialog.masses);
               }
            }
         default:
            // Here the value must be a single DocumentSnapshot. Only non-blank or non-zero fields
            // are written, so other fields keep their current text.
            Object data = ((DocumentSnapshot)value).toObject(Rim.class);
            Rim rim = (Rim)data;
            if (!StringUtils.isBlank(rim.getMfg())) {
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
               dialog.massField.setText(String.valueOf(rim.getMass()));
            }

            return unit;
      }
   }
}
