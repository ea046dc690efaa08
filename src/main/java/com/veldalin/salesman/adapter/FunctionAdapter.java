/*
 * Builds function entries, each pairing a title with an image resource, from two parallel arrays
 * given to the constructor. getView inflates a view only when none is recycled, caches its image
 * and title views in a ViewHolder tag, and binds the Picture at that position.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;

import java.util.ArrayList;

public class FunctionAdapter extends BaseAdapter{
	
	 private ArrayList<Picture> pictures = new ArrayList<Picture>();   
     private Context mContext;      
     
          public FunctionAdapter(Context mContext,String[] titles,Integer[] imageIds) {      
             this.mContext = mContext;      
             // The count comes from imageIds, so titles must hold at least as many entries. For
             // example, three ids with two titles throws ArrayIndexOutOfBoundsException on the
             // third pass.
             int count = imageIds.length;      
             for (int i = 0; i < count; i++) {      
                 pictures.add(new Picture(titles[i],imageIds[i]));         
             }      
          }   
          @Override       
         public int getCount() {      
              return pictures.size();      
        }   
       /**
        * Returns null for every position, and getItemId returns 0, so an entry cannot be looked up
        * through these two methods.
        */
       @Override   
       public Object getItem(int position) {      
            return null;      
       }      
   @Override     
     public long getItemId(int position) {      
             return 0;    
      }  
     class Picture {       
           private int imageId;       
            private String title;
            /**
             * The Integer is unboxed into the int field, so a null id throws NullPointerException
             * here.
             */
            public Picture(String title,Integer imageId) {      
                 this.imageId = imageId;      
                 this.title = title;      
            }     
            public String getTitle() {     		
                return title;      
            }     
            public int getImageId() {    	
                  return imageId;      
            }     
       }    
            
            class ViewHolder {
            	  public ImageView image; 
            	  public TextView title;
            }

 @Override     
  public View getView(int position, View convertView, ViewGroup parent) {
	  ViewHolder holder;   
	       if (convertView == null) {   
	    	   holder = new ViewHolder();   
	    	   convertView = LayoutInflater.from(mContext).inflate(R.layout.function_item_fragment,null);   
	    	   holder.image = (ImageView)convertView.findViewById(R.id.image);   
	    	   holder.title = (TextView)convertView.findViewById(R.id.title);   
	    	   convertView.setTag(holder);     
	       }     
	       else {      
        	   // The tag set when the view was first inflated holds its ViewHolder, which avoids
        	   // repeating the findViewById lookups.
        	   holder = (ViewHolder) convertView.getTag();   
	               }      
	    Picture pic=pictures.get(position);     
        holder.image.setImageResource(pic.getImageId());     
    	holder.title.setText(pic.getTitle());
    	   
    		return convertView;   
    }
}
