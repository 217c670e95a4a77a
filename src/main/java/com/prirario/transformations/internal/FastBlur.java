/*
 * Blurs a bitmap on the CPU with a stack blur, where each colour channel becomes a weighted
 * average of the neighbours within radius. The weights fall linearly from radius+1 at the centre
 * to 1 at the window edge. A horizontal pass over each row fills separate red, green and blue
 * arrays. A vertical pass over each column then writes the result back into the packed pixel
 * array, keeping each pixel's alpha. Both passes slide a circular buffer along the line and update
 * running sums instead of re-summing the window, and repeat the edge pixel for neighbours outside
 * the image.
 */
package com.prirario.transformations.internal;

import android.graphics.Bitmap;

public class FastBlur {

    /**
     * 模糊处理bitmap
     *
     * @param sentBitmap bitmap
     * @param radius     模糊半径,须 >= 1
     * @param canReuseInBitmap 是否替换sentBitmap
     * @return 模糊处理后的bitmap
     */
    public static Bitmap blur( Bitmap sentBitmap , int radius , boolean canReuseInBitmap ) {

        Bitmap bitmap;
        // When canReuseInBitmap is true the caller's bitmap is blurred in place and must be
        // mutable for setPixels; otherwise a mutable copy with the same config is blurred and
        // returned, leaving sentBitmap untouched.
        if ( canReuseInBitmap ) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy( sentBitmap.getConfig() , true );
        }

        // A radius below 1 gives no window to average, so null is returned.
        if ( radius < 1 ) {
            return ( null );
        }

        //当前循环坐标点
        int x , y ,
                //图像宽
                width = bitmap.getWidth() ,
                //图像高
                height = bitmap.getHeight() ,
                //图像像素个数
                wh = width * height ,
                //像素索引
                yi ,
                //行起始索引
                yw ,
                //绘制像素区域(矩阵)宽高
                divsum = ( radius + radius + 1 ) ,
                //循环的最大宽高
                widthMinus1 = width - 1 , heightMinus1 = height - 1;

        //红色计算中间变量
        int[] r = new int[ wh ];
        //绿色计算中间变量
        int[] g = new int[ wh ];
        //蓝色计算中间变量
        int[] b = new int[ wh ];
        //rgb计算中间变量
        int rsum , gsum , bsum , p , i , yp , stackStart;
        // vmin caches where the entering pixel comes from, per column in the horizontal pass and
        // per row in the vertical pass, so it is sized to the larger dimension.
        int[] vmin = new int[ Math.max( width , height ) ];
        int[] dv = new int[ 256 * ( ( divsum + 1 ) >> 1 ) * ( ( divsum + 1 ) >> 1 ) ];

        int[] pixels = new int[ wh ];
        //原始像素
        bitmap.getPixels( pixels , 0 , width , 0 , 0 , width , height );

        // divisor equals radius+1, and the triangular weights sum to divisor*divisor: for radius 2
        // the weights are 1,2,3,2,1, totalling 9.
        int divisor = ( divsum + 1 ) >> 1;

        //这个循环，将256*divisor*divisor转化成int一维数组
        for ( i = 0 ; i < 256 * divisor * divisor ; i++ ) {
            dv[ i ] = ( i / ( divisor * divisor ) );
        }

        yi = 0;
        yw = 0;

        //赋值初始值
        final int radiusPlus1 = radius + 1;
        // stack is a circular buffer holding the RGB of the divsum pixels now in the window;
        // stackpointer marks its centre slot.
        int[][] stack = new int[ divsum ][ 3 ];
        int stackpointer , rbs , rinsum , ginsum , binsum , routsum , goutsum , boutsum;
        for ( y = 0 ; y < height ; y++ ) {

            // rsum is the weighted window total, the 'out' sums cover the centre and left half,
            // and the 'in' sums cover the right half.
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;

            for ( i = -radius ; i <= radius ; i++ ) {

                // yi is the row's first index here; offsets before column 0 or past the last
                // column repeat the edge pixel.
                p = pixels[ yi + Math.min( widthMinus1 , Math.max( i , 0 ) ) ];
                //rgb赋值
                stack[ i + radius ][ 0 ] = ( p & 0xff0000 ) >> 16;
                stack[ i + radius ][ 1 ] = ( p & 0x00ff00 ) >> 8;
                stack[ i + radius ][ 2 ] = ( p & 0x0000ff );

                //按距离加权
                rbs = radiusPlus1 - Math.abs( i );
                rsum += stack[ i + radius ][ 0 ] * ( rbs );
                gsum += stack[ i + radius ][ 1 ] * ( rbs );
                bsum += stack[ i + radius ][ 2 ] * ( rbs );

                if ( i > 0 ) {
                    rinsum += stack[ i + radius ][ 0 ];
                    ginsum += stack[ i + radius ][ 1 ];
                    binsum += stack[ i + radius ][ 2 ];
                } else {
                    routsum += stack[ i + radius ][ 0 ];
                    goutsum += stack[ i + radius ][ 1 ];
                    boutsum += stack[ i + radius ][ 2 ];
                }
            }
            stackpointer = radius;

            for ( x = 0 ; x < width ; x++ ) {

                r[ yi ] = dv[ rsum ];
                g[ yi ] = dv[ gsum ];
                b[ yi ] = dv[ bsum ];

                // One step right: subtracting the left half once lowers every left weight by one,
                // the oldest slot is evicted and refilled with the entering pixel, the right half
                // is added once, then the new centre moves from the 'in' to the 'out' half.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                // Adding divsum keeps the index non-negative before the modulo; the result is the
                // oldest slot, radius positions behind the centre.
                stackStart = stackpointer - radius + divsum;
                int[] stackStartInt = stack[ stackStart % divsum ];

                routsum -= stackStartInt[ 0 ];
                goutsum -= stackStartInt[ 1 ];
                boutsum -= stackStartInt[ 2 ];

                // The entering column, clamped to the last one, is the same for every row, so it
                // is computed only on the first row.
                if ( y == 0 ) {
                    vmin[ x ] = Math.min( x + radius + 1 , widthMinus1 );
                }
                p = pixels[ yw + vmin[ x ] ];

                stackStartInt[ 0 ] = ( p & 0xff0000 ) >> 16;
                stackStartInt[ 1 ] = ( p & 0x00ff00 ) >> 8;
                stackStartInt[ 2 ] = ( p & 0x0000ff );

                rinsum += stackStartInt[ 0 ];
                ginsum += stackStartInt[ 1 ];
                binsum += stackStartInt[ 2 ];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = ( stackpointer + 1 ) % divsum;
                int[] stackpointerInt = stack[ ( stackpointer ) % divsum ];
                routsum += stackpointerInt[ 0 ];
                goutsum += stackpointerInt[ 1 ];
                boutsum += stackpointerInt[ 2 ];

                rinsum -= stackpointerInt[ 0 ];
                ginsum -= stackpointerInt[ 1 ];
                binsum -= stackpointerInt[ 2 ];
                yi++;
            }
            yw += width;
        }
        // Vertical pass: the same sliding window runs down each column of the horizontally blurred
        // r, g and b arrays.
        for ( x = 0 ; x < width ; x++ ) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            yp = -radius * width;

            for ( i = -radius ; i <= radius ; i++ ) {

                yi = Math.max( 0 , yp ) + x;
                int[] stackInt = stack[ i + radius ];

                stackInt[ 0 ] = r[ yi ];
                stackInt[ 1 ] = g[ yi ];
                stackInt[ 2 ] = b[ yi ];

                rbs = radiusPlus1 - Math.abs( i );

                rsum += r[ yi ] * rbs;
                gsum += g[ yi ] * rbs;
                bsum += b[ yi ] * rbs;

                if ( i > 0 ) {
                    rinsum += stackInt[ 0 ];
                    ginsum += stackInt[ 1 ];
                    binsum += stackInt[ 2 ];
                } else {
                    routsum += stackInt[ 0 ];
                    goutsum += stackInt[ 1 ];
                    boutsum += stackInt[ 2 ];
                }

                // yp stops advancing at the last row, so offsets below the image repeat the bottom
                // row; Math.max above does the same for rows above the top.
                if ( i < heightMinus1 ) {
                    yp += width;
                }
            }
            yi = x;
            stackpointer = radius;
            for ( y = 0 ; y < height ; y++ ) {
                // Keeps the original alpha byte and packs the averaged channels into the RGB
                // bytes.
                pixels[ yi ] = ( 0xff000000 & pixels[ yi ] ) | ( dv[ rsum ] << 16 ) | ( dv[ gsum ] << 8 ) | dv[ bsum ];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackStart = stackpointer - radius + divsum;
                int[] stackStartInt = stack[ stackStart % divsum ];

                routsum -= stackStartInt[ 0 ];
                goutsum -= stackStartInt[ 1 ];
                boutsum -= stackStartInt[ 2 ];

                if ( x == 0 ) {
                    // Stored as a ready-made index offset (row times width) of the entering row,
                    // clamped to the bottom, and shared by all columns.
                    vmin[ y ] = Math.min( y + radiusPlus1 , heightMinus1 ) * width;
                }
                p = x + vmin[ y ];

                stackStartInt[ 0 ] = r[ p ];
                stackStartInt[ 1 ] = g[ p ];
                stackStartInt[ 2 ] = b[ p ];

                rinsum += stackStartInt[ 0 ];
                ginsum += stackStartInt[ 1 ];
                binsum += stackStartInt[ 2 ];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = ( stackpointer + 1 ) % divsum;
                int[] stackpointerInt = stack[ stackpointer ];

                routsum += stackpointerInt[ 0 ];
                goutsum += stackpointerInt[ 1 ];
                boutsum += stackpointerInt[ 2 ];

                rinsum -= stackpointerInt[ 0 ];
                ginsum -= stackpointerInt[ 1 ];
                binsum -= stackpointerInt[ 2 ];

                yi += width;
            }
        }
        bitmap.setPixels( pixels , 0 , width , 0 , 0 , width , height );
        return bitmap;
    }
}
