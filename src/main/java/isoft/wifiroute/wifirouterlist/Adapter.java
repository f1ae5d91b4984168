/*
 * Backs a searchable list of router entries; each row shows a Modems item's brand, model, default
 * user name and password. Two list references are kept: originalData is the full list, and
 * filteredData is what getCount, getItem and getView read. The Filters object matches a query
 * against brand and model on the filter's worker thread. publishResults then swaps filteredData
 * and redraws the list. Errors are caught and ignored, leaving defaults such as a count of zero.
 */
package isoft.wifiroute.wifirouterlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rapidappstudio.allwifiroute.R;

public class Adapter extends ArrayAdapter implements Filterable {
    private Filters itemFilter = new Filters();
    private ViewHolder viewHolder;
    private ArrayList originalData, filteredData;

    public Adapter(Context context, int textViewResourceId, ArrayList objects) {
        // Passes 0 as the layout because getView inflates R.layout.modem_list itself.
        super(context, 0, objects);
        try {
            this.originalData = objects;
            // Both fields point at the caller's list object, so until a filter publishes, the
            // adapter shows every entry.
            this.filteredData = objects;
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            count = filteredData.size();
        } catch (Exception ignored) {
        }
        return count;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Nullable
    @Override
    public Modems getItem(int position) {
        // Indexes the filtered list: after a query leaves three matches, position 0 is the first
        // match, not the first router overall.
        return (Modems) filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            try {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.modem_list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.company = convertView.findViewById(R.id.company);
                viewHolder.model = convertView.findViewById(R.id.model);
                viewHolder.username = convertView.findViewById(R.id.username);
                viewHolder.password = convertView.findViewById(R.id.password);
                convertView.setTag(viewHolder);
            } catch (Exception ignored) {
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            Modems c = getItem(position);
            viewHolder.company.setText(c.getBrand());
            viewHolder.model.setText(c.getModel());
            viewHolder.username.setText(c.getDefault_userName());
            viewHolder.password.setText(c.getDefault_password());
        } catch (Exception ignored) {
        }


        return convertView;
    }

    class ViewHolder {

        TextView company, model, username, password;

    }

    private class Filters extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            try {
                if (constraint != null && constraint.length() != 0) {
                    List tempList = new ArrayList();

                    for (Modems m : (ArrayList<Modems>) originalData) {

                        // Case-insensitive substring test on brand or model. For example, the
                        // query "ax" matches model "AX10" even when the brand does not contain it.
                        if (m.getBrand().toLowerCase().contains(constraint.toString().toLowerCase())
                                || m.getModel().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(m);
                        }
                    }

                    results.values = tempList;
                    results.count = tempList.size();
                    return results;
                }
            } catch (Exception ignored) {
            }
            // No query or a failed match: show the full list
            results.values = originalData;
            results.count = originalData.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Runs on the UI thread. It replaces the list the adapter reads, then
                // notifyDataSetChanged makes the list view ask for rows again.
                filteredData = (ArrayList) results.values;
                notifyDataSetChanged();
            } catch (Exception ignored) {

            }
        }
    }
}
